package io.evrilor.smsapp.ui.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import app.event.bus.EventBus;
import app.messaging.model.SmsCategory;
import app.model.TabInfo;
import app.ui.archive.ArchiveFragment;
import app.ui.binding.CustomTabBinding;
import app.ui.binding.FragmentBottomHomeBinding;
import app.ui.binding.HomeFragmentPagerBinding;
import app.ui.settings.SettingsFragment;
import ui.viewmodel.TabItemViewModel;
import ui.viewmodel.UnreadCountViewModel;

import io.evrilor.sms.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.ui.base.common.ViewClickListener;
import io.evrilor.smsapp.ui.compose.view.ComposeSmsActivity;

/**
 * Home screen: a tab per conversation category, each a ConversationListFragment with its unread
 * count on the tab, the bottom navigation (conversations, archive, settings) and the FAB that
 * starts a new conversation.
 */
public class HomeFragment extends Fragment implements ViewClickListener {

    /**
     * Set by the registration screen when the user leaves a SIM's number empty.
     */
    public static boolean isIgnoreSIM1Registration;
    public static boolean isIgnoreSIM2Registration;

    private static final SmsCategory[] TAB_TYPES = {SmsCategory.PERSONAL, SmsCategory.TRANSACTIONAL, SmsCategory.PROMOTIONAL, SmsCategory.BLOCKED};

    private FragmentBottomHomeBinding mBinding;
    private HomeFragmentPagerBinding mPagerBinding;
    private UnreadCountViewModel mHomeViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_home, container, false);
        mHomeViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(MainApplication.getInstance()).create(UnreadCountViewModel.class);
        mBinding.setHandlers(this);
        mBinding.setHomeViewModel(mHomeViewModel);

        mPagerBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_pager, mBinding.container, true);
        mPagerBinding.setHandlers(this);
        mPagerBinding.setHomeViewModel(mHomeViewModel);
        // The bottom layout's FAB is the one in use; the pager's own would sit on top of it.
        mPagerBinding.fab.setVisibility(View.GONE);
        mPagerBinding.fragmentPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                args.putSerializable("conversationtype", TAB_TYPES[position]);
                ConversationListFragment fragment = new ConversationListFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return TAB_TYPES.length;
            }
        });
        mPagerBinding.tabLayout.setupWithViewPager(mPagerBinding.fragmentPager);

        mBinding.navigation.inflateMenu(R.menu.menu_bottom_navigation);
        mBinding.navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                showDestination(item.getItemId());
                return true;
            }
        });
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A rebuilt view gets back the archive or settings child it showed; the tabs stay hidden then.
        mPagerBinding.getRoot().setVisibility(getChildFragmentManager().findFragmentById(R.id.container) == null ? View.VISIBLE : View.GONE);
        for (int i = 0; i < TAB_TYPES.length; i++) {
            setUpTab(mPagerBinding.tabLayout.getTabAt(i), i);
        }
        // 106: the conversation lists hide the FAB while rows are selected.
        EventBus.subscribe(106, getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object visibility) {
                mBinding.fab.setVisibility((Integer) visibility);
            }
        });
    }

    /**
     * Puts the tab's title and icon on its layout_custom_tab view and keeps its unread count
     * current.
     */
    private void setUpTab(TabLayout.Tab tab, int position) {
        final CustomTabBinding tabBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_custom_tab, mPagerBinding.tabLayout, false);
        final TabItemViewModel tabItemViewModel = new TabItemViewModel(MainApplication.getInstance());
        final TabInfo tabInfo = tabItemViewModel.getTabItem(getContext(), position);
        tabBinding.setCustomViewModel(tabItemViewModel);
        tabBinding.setTabItem(tabInfo);
        tab.setCustomView(tabBinding.getRoot());

        final SmsCategory type = TAB_TYPES[position];
        final LiveData<Integer> unreadCount;
        switch (type) {
            case TRANSACTIONAL:
                unreadCount = mHomeViewModel.getTranslTabUnreadCount(getContext(), new SmsCategory[]{type});
                break;
            case PROMOTIONAL:
                unreadCount = mHomeViewModel.getPromoTabUnreadCount(getContext(), type);
                break;
            case BLOCKED:
                unreadCount = mHomeViewModel.getBlockedTabUnreadCount(getContext(), type);
                break;
            default:
                unreadCount = mHomeViewModel.getPersonalTabUnreadCount(getContext(), type);
        }
        unreadCount.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                tabInfo.tabMsgCount = count == null ? 0 : count;
                tabBinding.setTabItem(tabInfo);
            }
        });
    }

    /**
     * The conversation tabs stay in the container; archive and settings are shown over them.
     */
    private void showDestination(int itemId) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment shown = getChildFragmentManager().findFragmentById(R.id.container);
        if (shown != null) {
            transaction.remove(shown);
        }
        if (itemId == R.id.navigation_archive) {
            transaction.add(R.id.container, new ArchiveFragment());
        } else if (itemId == R.id.navigation_settings) {
            transaction.add(R.id.container, new SettingsFragment());
        }
        transaction.commit();
        mPagerBinding.getRoot().setVisibility(itemId == R.id.navigation_home ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.fab) {
            startActivity(new Intent(getContext(), ComposeSmsActivity.class));
        }
    }
}
