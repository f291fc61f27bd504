/*
 * Hosts a single JRPass fragment, chosen by a type tag in the launching intent, inside an activity
 * that animates in from the bottom. Each static go* launcher packs its data as intent extras under
 * shared keys and starts the activity. initView reads the tag, builds the matching fragment from
 * those extras and adds it to one container, or re-binds the already restored fragment after
 * recreation. The back callback lets only the map fragment consume a back press; in every other
 * case it hides the soft keyboard and finishes.
 */
package com.ralvonex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.cashier_implementation.ui.widget.FragmentBackHandlerHelper;
import com.dravoro.widget.treelist.Node;
import com.ralvonex.R;
import com.ralvonex.fragment.JRPassMapFragment;
import com.ralvonex.fragment.JRPassSearchFragment;
import com.ralvonex.fragment.SimpleFilterFragment;
import com.ralvonex.modules.jrpass.JRPassNewMapFragment;
import com.ralvonex.net.netbeans.JRPassBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * This class is using for container some sub fragments about JRPass need popupwindow
 */
public class JRPassPopupWindowActivity extends BaseAnimBottomToUpActivity{
    /**
     * Values of the TAG_FRAGMENT_TYPE extra; each one selects one fragment in initView. An intent
     * without the extra reads as 0, which matches none of them, so the container stays empty.
     */
    public static final int TAG_FRAGMENT_BOOKING_DAYS = 1 ;
    public static final int TAG_FRAGMENT_PICK_UP_OPTIONS = 2 ;
    public static final int TAG_FRAGMENT_SEARCH = 3 ;
    public static final int TAG_FRAGMENT_MAP = 4 ;


    /**
     * Extra keys shared by the go* launchers and initView; a reader must use the same extra type
     * the writer used, which is what the map keys rely on to tell the two map launches apart.
     */
    public static final String SIMPLE_FILTER_SOURCE = "simple_filter_source";
    public static final String SELECTEDBOOKINGDAY = "mselectedbookingday";
    public static final String SELECTEDPICKUPLOCATIONS = "selectedpickuplocations";
    public static final String JRPASSCARDS = "jrpasscards";
    public static final String TAG_FRAGMENT_TYPE = "tag_fragment_type" ;
    public static final String SEARCH_REGIONS_DATA = "search_regions_data" ;
    public static final String SAVE_CITIES_KEYWORDS = "save_cities_keywords";
    public static final String MAPCOMPANIES = "mapCompanies";
    public static final String SEARCHRESULTCARDS = "searchResultCards";

    /**
     * Only the field that matches fragmentType is set for a given launch; the other fragment
     * fields stay null.
     */
    public SimpleFilterFragment bookingDaysFragment ;
    public SimpleFilterFragment pickUpOptionsFragment ;
    public JRPassSearchFragment searchFragment ;
    /**
     * Held as the back-handler interface so the back callback can ask it first; initView casts it
     * to Fragment when adding it.
     */
    public FragmentBackHandlerHelper.IFragmentBackHandler mapFragment;

    /**
     * Copy of the launch type, read by backPressedCallback to decide whether the map fragment gets
     * the back press.
     */
    public int fragmentType ;

    /**
     * The region list is cast to ArrayList and the keyword list to Serializable, so callers must
     * pass lists whose runtime types allow those casts, or a ClassCastException is thrown before
     * the activity starts.
     */
    public static void goSearchFragmnet(Context context , List<JRPassBean.ResultBean.RegionsBean> searchRegionList, List<Node> keywordsCache) {
        Intent intent = new Intent(context, JRPassPopupWindowActivity.class);
        intent.putExtra(TAG_FRAGMENT_TYPE,TAG_FRAGMENT_SEARCH);
        intent.putParcelableArrayListExtra(SEARCH_REGIONS_DATA,(ArrayList<JRPassBean.ResultBean.RegionsBean>) searchRegionList);
        intent.putExtra(SAVE_CITIES_KEYWORDS , (Serializable) keywordsCache);
        context.startActivity(intent);
    }

    /**
     * The booking-days and pick-up-options launchers write the same four extras and differ only in
     * the type tag, so SimpleFilterFragment receives identical data plus its mode. Each list must
     * be an ArrayList at runtime because of the casts.
     */
    public static void goBookingDaysFragment(Context context , List<GroupItem.PickupLocationsBean> pickupLocationList , List<Integer> daysSelected , List<Integer> locationsSelected , List<GroupItem> jrPassCards){
        Intent intent = new Intent(context, JRPassPopupWindowActivity.class);
        intent.putExtra(TAG_FRAGMENT_TYPE,TAG_FRAGMENT_BOOKING_DAYS);
        intent.putParcelableArrayListExtra(SIMPLE_FILTER_SOURCE , (ArrayList<GroupItem.PickupLocationsBean>) pickupLocationList);
        intent.putIntegerArrayListExtra(SELECTEDBOOKINGDAY,(ArrayList<Integer>) daysSelected);
        intent.putIntegerArrayListExtra(SELECTEDPICKUPLOCATIONS,(ArrayList<Integer>) locationsSelected);
        intent.putParcelableArrayListExtra(JRPASSCARDS,(ArrayList<GroupItem>) jrPassCards);
        context.startActivity(intent);
    }

    public static void goPickUpOptionsFragment(Context context , List<GroupItem.PickupLocationsBean> pickupLocationList , List<Integer> daysSelected , List<Integer> locationsSelected , List<GroupItem> jrPassCards){
        Intent intent = new Intent(context, JRPassPopupWindowActivity.class);
        intent.putExtra(TAG_FRAGMENT_TYPE,TAG_FRAGMENT_PICK_UP_OPTIONS);
        intent.putParcelableArrayListExtra(SIMPLE_FILTER_SOURCE , (ArrayList<GroupItem.PickupLocationsBean>) pickupLocationList);
        intent.putIntegerArrayListExtra(SELECTEDBOOKINGDAY,(ArrayList<Integer>) daysSelected);
        intent.putIntegerArrayListExtra(SELECTEDPICKUPLOCATIONS,(ArrayList<Integer>) locationsSelected);
        intent.putParcelableArrayListExtra(JRPASSCARDS,(ArrayList<GroupItem>) jrPassCards);
        context.startActivity(intent);
    }

    /**
     * Puts lists under SEARCHRESULTCARDS and MAPCOMPANIES, which initView hands to
     * JRPassMapFragment; goNewMapFragmnet puts strings under the same keys.
     */
    public static void goMapFragmnet(Context context , List<GroupItem> jrPassCards , List<GroupItem.PickupLocationsBean> pickupLocationList ){
        Intent intent = new Intent(context, JRPassPopupWindowActivity.class);
        intent.putExtra(TAG_FRAGMENT_TYPE,TAG_FRAGMENT_MAP);
        intent.putParcelableArrayListExtra(SEARCHRESULTCARDS , (ArrayList<GroupItem>) jrPassCards);
        intent.putParcelableArrayListExtra(MAPCOMPANIES,(ArrayList<GroupItem.PickupLocationsBean>) pickupLocationList);
        context.startActivity(intent);
    }

    /**
     * Writes strings under the keys that goMapFragmnet fills with lists; initView then reads null
     * lists for this launch and picks JRPassNewMapFragment.
     */
    public static void goNewMapFragmnet(Context context , String searchResultCards, String mapCompanies ){
        Intent intent = new Intent(context, JRPassPopupWindowActivity.class);
        intent.putExtra(TAG_FRAGMENT_TYPE,TAG_FRAGMENT_MAP);
        intent.putExtra(SEARCHRESULTCARDS , searchResultCards);
        intent.putExtra(MAPCOMPANIES,mapCompanies);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Registered with this activity as lifecycle owner, so the callback is dropped when the
        // activity is destroyed. Being enabled from the start, it replaces the default back
        // behaviour.
        getOnBackPressedDispatcher().addCallback(this,backPressedCallback);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_fragment);

        // The intent survives recreation, so the same type is read again after a restore.
        int type = getIntent().getIntExtra(TAG_FRAGMENT_TYPE , 0) ;
        fragmentType =type ;
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.activity_load_fragment);
        // After recreation the fragment manager has already restored the fragment in the
        // container, so it is only re-bound to its field; adding another would stack a second
        // copy. The casts follow the type, so the restored fragment must be of the class that type
        // created.
        if(savedInstanceState != null && restored != null){
            if(type == TAG_FRAGMENT_SEARCH) searchFragment = (JRPassSearchFragment) restored;
            if(type == TAG_FRAGMENT_BOOKING_DAYS) bookingDaysFragment = (SimpleFilterFragment) restored;
            if(type == TAG_FRAGMENT_PICK_UP_OPTIONS) pickUpOptionsFragment = (SimpleFilterFragment) restored;
            if(type == TAG_FRAGMENT_MAP) mapFragment = (FragmentBackHandlerHelper.IFragmentBackHandler) restored;
            return;
        }
        if(type == TAG_FRAGMENT_SEARCH){
            searchFragment = JRPassSearchFragment.getInstance(getIntent().getParcelableArrayListExtra(SEARCH_REGIONS_DATA) ,(List<Node>)getIntent().getSerializableExtra(SAVE_CITIES_KEYWORDS));
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.activity_load_fragment, searchFragment, "");
            // commitAllowingStateLoss lets the add go through even if state was already saved; the
            // transaction runs asynchronously, not at this line.
            transaction.commitAllowingStateLoss();
        }

        if(type ==TAG_FRAGMENT_BOOKING_DAYS){
            bookingDaysFragment = SimpleFilterFragment.getInstance(TAG_FRAGMENT_BOOKING_DAYS
                    ,getIntent().getParcelableArrayListExtra(SIMPLE_FILTER_SOURCE)
                    , getIntent().getIntegerArrayListExtra(SELECTEDBOOKINGDAY)
                    , getIntent().getIntegerArrayListExtra(SELECTEDPICKUPLOCATIONS)
                    ,getIntent().getParcelableArrayListExtra(JRPASSCARDS));
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.activity_load_fragment, bookingDaysFragment, "");
            transaction.commitAllowingStateLoss();

        }

        if(type == TAG_FRAGMENT_PICK_UP_OPTIONS){
            pickUpOptionsFragment = SimpleFilterFragment.getInstance(TAG_FRAGMENT_PICK_UP_OPTIONS
                    ,getIntent().getParcelableArrayListExtra(SIMPLE_FILTER_SOURCE)
                    , getIntent().getIntegerArrayListExtra(SELECTEDBOOKINGDAY)
                    , getIntent().getIntegerArrayListExtra(SELECTEDPICKUPLOCATIONS)
                    ,getIntent().getParcelableArrayListExtra(JRPASSCARDS));
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.activity_load_fragment, pickUpOptionsFragment, "");
            transaction.commitAllowingStateLoss();
        }

        // Lists (goMapFragmnet) go to JRPassMapFragment, strings (goNewMapFragmnet) to JRPassNewMapFragment.
        if(type == TAG_FRAGMENT_MAP){
            ArrayList<GroupItem> cards = getIntent().getParcelableArrayListExtra(SEARCHRESULTCARDS);
            ArrayList<GroupItem.PickupLocationsBean> companies = getIntent().getParcelableArrayListExtra(MAPCOMPANIES);
            // getParcelableArrayListExtra yields null when the key holds a String, so a
            // goNewMapFragmnet intent gives two nulls and falls through to JRPassNewMapFragment. A
            // goMapFragmnet launch with both lists null also lands there, with null strings.
            mapFragment = cards != null || companies != null ? JRPassMapFragment.getInstance(cards, companies) : JRPassNewMapFragment.getInstance(
              getIntent().getStringExtra(SEARCHRESULTCARDS),
              getIntent().getStringExtra(MAPCOMPANIES));

            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // Both map fragment classes must extend Fragment for this cast to succeed.
            transaction.add(R.id.activity_load_fragment, (Fragment) mapFragment, "");
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void bindEvent() {

    }

    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Only when the map fragment returns true is the press consumed; the other fragment
            // types never see it.
            if((fragmentType == TAG_FRAGMENT_MAP) && ((mapFragment != null) && (mapFragment.onBackPressed()) )){
                return;
            }
            // Hides any open soft keyboard before the activity closes.
            ScreenUtil.hideSoftInput(JRPassPopupWindowActivity.this);
            finish();
        }
    };
}
