/*
 * Shows two tabs, follow and fans, for the user id given in the "uid" extra, with pages from a
 * FansPagerAdapter in a ViewPager2 and the TabLayout kept in step by a TabLayoutMediator. The
 * "index" extra, 0 if absent, picks the starting tab.
 */
package x.xx.xxx.activity;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import obfuscated.BaseActivity;
import obfuscated.ButtonClickListener;
import obfuscated.FansPagerAdapter;
import obfuscated.IdRes;
import obfuscated.LayoutRes;
import obfuscated.ModeDispatcher;
import obfuscated.StringRes;
import com.google.android.material.tabs.TabLayoutMediator;

public class FansActivity extends BaseActivity {

    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public ArrayList titles;
    public String userId;
    public int initialIndex;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_fans);
        findViewById(IdRes.backBtn).setOnClickListener(new ButtonClickListener(10, this));

        // The intent must carry extras, since getExtras() returns null when it has none.
        userId = getIntent().getExtras().getString("uid");
        initialIndex = getIntent().getExtras().getInt("index", 0);

        titles = new ArrayList<>();
        titles.add(getString(StringRes.follow));
        titles.add(getString(StringRes.fans));

        viewPager = findViewById(IdRes.viewPager);
        tabLayout = findViewById(IdRes.tabLayout);

        FansPagerAdapter pagerAdapter = new FansPagerAdapter(this, userId);
        viewPager.setAdapter(pagerAdapter);

        TabLayoutMediator tabMediator = new TabLayoutMediator(
                tabLayout,
                viewPager,
                new ModeDispatcher(1, this)
        );
        // Attaching creates the tabs from the pager, so it must come before the tab selection; an
        // index with no matching tab makes getTabAt return null.
        tabMediator.attach();

        // select the initially requested tab
        tabLayout.getTabAt(initialIndex).select();
    }
}
