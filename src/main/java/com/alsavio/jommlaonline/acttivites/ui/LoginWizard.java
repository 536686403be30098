/*
 * Runs a two-page sign-up wizard in a ViewPager: AccountInfo first, then AccountAddress. Both
 * fragments get this activity as their AddressAccountInterface. nextFigmentActionIF saves the
 * account and moves to page 1. firstFragmentActionIF goes back to page 0. okFragmentActionIF saves
 * the address and closes the wizard. A row of dot images under the pager is rebuilt on each page
 * selection to mark the current page.
 */
package com.alsavio.jommlaonline.acttivites.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alsavio.jommlaonline.Interface.AddressAccountInterface;
import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.acttivites.ui.fragment.AccountAddress;
import com.alsavio.jommlaonline.acttivites.ui.fragment.AccountInfo;
import com.alsavio.jommlaonline.acttivites.ui.fragment.SliderPagerAdopter;
import com.alsavio.jommlaonline.model.Account;
import com.alsavio.jommlaonline.model.Address;
import com.alsavio.jommlaonline.viewmodel.AccountViewModel;
import com.alsavio.jommlaonline.viewmodel.AddressViewModel;

import java.util.ArrayList;
import java.util.List;

public class LoginWizard extends AppCompatActivity implements View.OnClickListener , AddressAccountInterface {
    PagerAdapter pagerAdapter;
    ViewPager viewPager;
    private LinearLayout dots_Layout;
    private ImageView[] Dots;
    /**
     * Used only for its length, which sets the number of dots; it must stay the same size as
     * fragmentList, or the dots stop matching the pages.
     */
    private int[] layouts;

    AddressViewModel addressViewModel;
    AccountViewModel accountViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_wizard);


        layouts = new int[]{R.layout.fragment_account_info,
                R.layout.add_address_layout};

        viewPager = findViewById(R.id.viewPagerMain);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new AccountInfo(this));
        fragmentList.add(new AccountAddress(this));
        dots_Layout = findViewById(R.id.DotsLayout);


        pagerAdapter = new SliderPagerAdopter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // Draws the first dot set by hand, because the page listener only fires on later page
        // changes.
        createDotsInductor(0);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }


            @Override
            public void onPageSelected(int position) {

                createDotsInductor(position);


            }


        });

    }

    /**
     * Removes all old dots, then adds one ImageView per entry in layouts, using the checked
     * drawable for the given position and unchecked for the rest. With two layouts and position 1,
     * this gives unchecked, checked. The margins are 4 raw pixels on each side, not dp.
     */
    public void createDotsInductor(int position) {
        if (dots_Layout != null) {
            dots_Layout.removeAllViews();
        }
        Dots = new ImageView[layouts.length];
        for (int i = 0; i < layouts.length; i++) {
            Dots[i] = new ImageView(this);
            if (i == position) {
                Dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.checked));
            } else {
                Dots[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.unchecked));
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(4, 0, 4, 0);
            dots_Layout.addView(Dots[i], layoutParams);
        }


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.first:
                loadFrist();
                break;

            case R.id.next:
                loadNext();
                break;

        }
    }


    private void loadFrist() {
        // Both jumps go to fixed page indexes, 0 and 1, and match the order in which the fragments
        // were added.
        viewPager.setCurrentItem(0);
    }

    private void loadNext() {

        viewPager.setCurrentItem(1);
    }

    @Override
    public void okFragmentActionIF(Address address) {
        addressViewModel = ViewModelProviders.of(this).get(AddressViewModel.class);
        // The account row was already stored at the earlier step, so saving the address completes
        // the wizard and the activity closes.
        addressViewModel.insert(address);
        finish();

    }

    @Override
    public void firstFragmentActionIF() {
        viewPager.setCurrentItem(0);
    }

    @Override
    public void nextFigmentActionIF(Account account) {
        accountViewModel = ViewModelProviders.of(this).get(AccountViewModel.class);
        // The account is stored before the pager moves on, so it is saved even if the address step
        // is never finished.
        accountViewModel.insert(account);
        viewPager.setCurrentItem(1);

    }
}
