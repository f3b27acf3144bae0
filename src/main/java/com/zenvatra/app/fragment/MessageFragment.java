/*
 * Shows the in-app messages screen as two swipeable pages driven by a radio group: choosing a tab
 * moves the pager, and swiping the pager checks the matching tab. initViews builds the button
 * array, attaches the adapter and both listeners, and only then checks the notice tab, so that
 * first check passes through the listener.
 */
package com.zenvatra.app.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.zenvatra.app.R;
import com.zenvatra.app.base.BaseFragment;

/**
 * 个人中心－站内消息Fragment: two tabs, 通知 (notices) and 私信 (private messages), each a page
 * that loads its own list.
 */
public class MessageFragment extends BaseFragment {

    @Bind(R.id.rg_message_tabs)
    RadioGroup rgMessageTabs;
    @Bind(R.id.rb_message_notice)
    RadioButton rbMessageNotice;
    @Bind(R.id.rb_message_private)
    RadioButton rbMessagePrivate;
    @Bind(R.id.vp_message)
    ViewPager vpMessage;

    private RadioButton[] radioButtons;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initViews() {
        // Order matches the pager pages: 0 = notices, 1 = private messages.
        radioButtons = new RadioButton[]{rbMessageNotice, rbMessagePrivate};
        // The pages live in this fragment's child manager, so they go away with it.
        vpMessage.setAdapter(new MessagePagerAdapter(getChildFragmentManager()));
        vpMessage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position indexes radioButtons directly, so the array length must equal getCount,
                // which is 2.
                radioButtons[position].setChecked(true);
            }
        });
        rgMessageTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_message_notice:
                        // setCurrentItem fires onPageSelected only when the page changes, and
                        // re-checking an already checked button raises no new change, so the two
                        // listeners do not loop.
                        vpMessage.setCurrentItem(0);
                        break;
                    case R.id.rb_message_private:
                        vpMessage.setCurrentItem(1);
                        break;
                    default:
                        break;
                }
            }
        });
        // Runs after the listener is attached, so this check also moves the pager to page 0.
        rbMessageNotice.setChecked(true);
    }

    private static class MessagePagerAdapter extends FragmentPagerAdapter {

        MessagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 yields the private-messages page; FragmentPagerAdapter
            // calls getItem only when no fragment is cached for that position.
            return position == 0 ? MessageNoticeItemFragment.newInstance()
                    : MessagePrivateItemFragment.newInstance();
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
