/*
 * Bottom-sheet dialog that lists the stops of one train as a timetable. The static factory packs
 * five request strings into the fragment arguments, and initView reads them back, sets the title,
 * wires the close button and the reload listener, and then starts the first request through a new
 * presenter. The LoadingSuccuss callback of the contract's View builds an adapter from the
 * returned station list and attaches it to the RecyclerView. onStart sizes the window to the full
 * screen width and three quarters of the screen height, anchored to the bottom.
 */
package com.ralvonex.modules.china_rail.product.view;

import androidx.lifecycle.LifecycleOwner;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dravoro.base_library.base.IIndicatorView;
import com.dravoro.base_library.base.ILoadProgressView;
import com.dravoro.base_library.base.INetworkErrorView;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.BaseBottomSheetDialogFragment;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.ralvonex.R;
import com.ralvonex.modules.china_rail.product.contract.ChinaRailTrainInfoContract;
import com.ralvonex.modules.china_rail.product.model.ChinaRailTrainInfo;
import com.ralvonex.modules.china_rail.product.presenter.ChinaRailTrainInfoPresenter;
import com.ralvonex.modules.china_rail.product.view.adapter.ChinaRailTimeTableAdapter;

import java.util.List;

public class ChinaRailTimeTableDialogFragment extends BaseBottomSheetDialogFragment implements ChinaRailTrainInfoContract.View {

    /**
     * Argument keys written by getInstance and read back in initView; if a key changes in only one
     * place, the matching field stays null.
     */
    private final static String STRING_FROM_STATION_ID = "string_from_station_id";
    private final static String STRING_TO_STATION_ID = "string_to_station_id";
    private final static String STRING_STATION_CODE = "string_station_code";
    private final static String STRING_STATION_NO = "string_station_no";
    private final static String STRING_TRAIN_DATE = "string_train_date";

    /**
     * Bound in initView, so these are null until it has run.
     */
    ImageButton mImageButton;
    TextView mTextView;
    RecyclerView mRecyclerView;

    /**
     * Handed to the presenter through getIIndicatorView; its reload action repeats the train info
     * request.
     */
    LoadIndicatorView mIIndicatorView;

    ChinaRailTrainInfoPresenter mChinaRailTrainInfoPresenter;
    ChinaRailTimeTableAdapter mChinaRailTimeTableAdapter;

    /**
     * Copied from the arguments in initView and passed unchanged to both the first load and every
     * reload.
     */
    String mStartStationId;
    String mToStationId;
    String mStationCode;
    String mStationNo;
    String mStationDate;
    /**
     * The parameter order is start, destination, code, date, number: the date comes before the
     * station number, so callers must not swap them.
     */
    public static void showTimeTableDialog(FragmentManager fm,String _StartStationId,String _toStationId,String _StationCode,String _StationDate,String _StationNo){
        ChinaRailTimeTableDialogFragment.getInstance(_StartStationId,_toStationId,_StationCode,_StationDate,_StationNo).show(fm,"passenger");
    }

    /**
     * The values travel in the arguments Bundle rather than in fields, so they survive the
     * FragmentManager re-creating the fragment.
     */
    public static ChinaRailTimeTableDialogFragment getInstance(String _StartStationId,String _toStationId,String _StationCode,String _StationDate,String _StationNo) {
        ChinaRailTimeTableDialogFragment chinaRailTimeTableDialogFragment = new ChinaRailTimeTableDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(STRING_FROM_STATION_ID, _StartStationId);
        bundle.putString(STRING_TO_STATION_ID, _toStationId);
        bundle.putString(STRING_STATION_CODE, _StationCode);
        bundle.putString(STRING_STATION_NO, _StationNo);
        bundle.putString(STRING_TRAIN_DATE, _StationDate);
        chinaRailTimeTableDialogFragment.setArguments(bundle);
        return chinaRailTimeTableDialogFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
                /*设置宽高*/
        Window window = getDialog().getWindow();
        if (window != null) {
            //设置透明的背景色
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.BottomSheetAnimation;
            //设置显示位置
            params.gravity = Gravity.BOTTOM;
            //设置距离左右两边屏幕宽度
            params.width = ScreenUtil.getScreenWidth(getContext());
            // The multiplication runs before the integer division, so a 1920-pixel-tall screen
            // gives 1920 * 3 / 4 = 1440.
            params.height = ScreenUtil.getScreenHeight(getContext()) * 3 / 4;
            // None of the attribute changes above, the animation style included, take effect until
            // the params are written back here.
            window.setAttributes(params);
        }
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot set to false, the container only supplies layout params and the caller
        // attaches the view.
        return inflater.inflate(R.layout.layout_china_rail_timetable, container,false);
    }

    @Override
    public void initView(View view) {
        mImageButton = view.findViewById(R.id.china_rail_product_timetable_close_btn);
        mTextView = view.findViewById(R.id.china_rail_product_timetable_tv);
        mRecyclerView = view.findViewById(R.id.china_rail_product_timetable_rcv);
        // Without arguments, all five request fields stay null and are passed to the presenter as
        // null.
        if(getArguments() != null){
            mStartStationId = getArguments().getString(STRING_FROM_STATION_ID);
            mToStationId = getArguments().getString(STRING_TO_STATION_ID);
            mStationCode = getArguments().getString(STRING_STATION_CODE);
            mStationNo = getArguments().getString(STRING_STATION_NO);
            mStationDate = getArguments().getString(STRING_TRAIN_DATE);
        }

        // The title is the station code, a space, then the localized timetable label.
        mTextView.setText(mStationCode+" "+getString(R.string.china_rail_timetable));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mIIndicatorView = view.findViewById(R.id.china_rail_train_loading_view);

        //init view
        mImageButton.setOnClickListener(v -> {
            dismiss();
        });


        //setReloadListener
        mIIndicatorView.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                // The presenter is only created by initData at the end of initView, so this check
                // covers a reload fired before that point.
                if (mChinaRailTrainInfoPresenter!=null){
                    mChinaRailTrainInfoPresenter.getChinaRailTrainInfo(mStartStationId,mToStationId,mStationCode,mStationDate,mStationNo);
                }
            }
        });


        //init data
        initData();
    }

    private void initData() {
        // Each call makes a fresh presenter with this fragment as its view, then requests data
        // with the same five values the reload listener uses.
        mChinaRailTrainInfoPresenter = new ChinaRailTrainInfoPresenter(this);
        mChinaRailTrainInfoPresenter.getChinaRailTrainInfo(mStartStationId, mToStationId, mStationCode, mStationDate, mStationNo);
    }

    @Override
    public IIndicatorView getIIndicatorView() {
        return mIIndicatorView;
    }

    @Override
    public void displaySnackBarMessage(int resId) {

    }

    @Override
    public void displaySnackBarMessage(String message) {

    }

    @Override
    public void closeCurrentActivity() {
        // This finishes the whole host activity, not just this dialog.
        getActivity().finish();
    }

    @NonNull
    @Override
    public ILoadProgressView getLoadProgressView() {
        return null;
    }

    @NonNull
    @Override
    public INetworkErrorView getNetworkErrorView() {
        return null;
    }

    @NonNull
    @Override
    public LifecycleOwner getLifecycleOwner() {
        // The fragment itself is the lifecycle owner handed to the presenter.
        return this;
    }

    @Override
    public void LoadingSuccuss(List<ChinaRailTrainInfo.ResultBean.StationBean> mValue) {
        mChinaRailTimeTableAdapter = new ChinaRailTimeTableAdapter(getContext(),mValue);
        mRecyclerView.setAdapter(mChinaRailTimeTableAdapter);
    }



}
