/*
 * Shows one pickup instruction string as HTML on a screen of its own. start puts the string into
 * the intent under EXTRA_INSTRUCTION. onCreate inflates the view binding, reads the string back
 * and hands it to the page's WebView.
 */
package com.ralvonex.modules.order_detail.view.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralvonex.databinding.ActivityAirportTransferInstructionBinding;

/**
 * Full-page view of an airport transfer's pickup instructions. The instructions are markup
 * (they may hold images), so they are shown in the page's WebView.
 */
public class AirportTransferInstructionActivity extends AppCompatActivity {

    private static final String EXTRA_INSTRUCTION = "pickup_instruction";

    public static void start(Context context, String instruction) {
        Intent intent = new Intent(context, AirportTransferInstructionActivity.class);
        intent.putExtra(EXTRA_INSTRUCTION, instruction);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAirportTransferInstructionBinding binding = ActivityAirportTransferInstructionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String instruction = getIntent().getStringExtra(EXTRA_INSTRUCTION);
        // A missing extra loads an empty page instead of passing null. The text is loaded as
        // text/html decoded as UTF-8, with no base URL.
        binding.webView.loadDataWithBaseURL(null, instruction == null ? "" : instruction, "text/html", "UTF-8", null);
    }
}
