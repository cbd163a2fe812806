/*
 * Supplies one ReplyFragment page per ContactProfile, each built from the shared conversation
 * parameters plus that profile's mask, image and bot flag. The profiles are kept in a private copy
 * that updateMaskList refills. Because getItemPosition reports every page as gone, that update
 * makes the pager rebuild all pages from the new list.
 */
package app.contacts.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.model.ConversationParams;
import io.evrilor.smsapp.database.contact.ContactProfile;
import io.evrilor.smsapp.ui.reply.view.ReplyFragment;

import java.util.ArrayList;
import java.util.List;

public class ReplyPagerAdapter extends FragmentStatePagerAdapter {

    private String mMask;
    private List<ContactProfile> mUserInfosList = new ArrayList<>();
    private ConversationParams mParcelData;

    public ReplyPagerAdapter(FragmentManager fragmentManager, final ConversationParams parcelData, final List<ContactProfile> userInfosList) {
        super(fragmentManager);
        this.mParcelData = parcelData;
        // Copies the caller's entries, so later changes to that list reach the pager only through
        // updateMaskList.
        this.mUserInfosList.addAll(userInfosList);
    }

    @Override
    public int getCount() {
        if (mUserInfosList != null && mUserInfosList.size() > 0) {
            return mUserInfosList.size();
        }
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        if (mUserInfosList != null && position < mUserInfosList.size()) {
            Fragment replyFragment = new ReplyFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("parcel", mParcelData);
            bundle.putString("mask", mUserInfosList.get(position).mask);
            bundle.putString("contact_name", mUserInfosList.get(position).mask);
            bundle.putString("thumb", mUserInfosList.get(position).image);
            bundle.putBoolean("is_bot", mUserInfosList.get(position).isBot);
            replyFragment.setArguments(bundle);
            return replyFragment;
        }
        // Positions at or beyond the list size give null.
        return null;
    }

    @Override
    public int getItemPosition(final Object object) {
        // POSITION_NONE: pages are recreated on every data change
        return -2;
    }

    public void updateMaskList(List<ContactProfile> maskList) {
        if (mUserInfosList != null) {
            mUserInfosList.clear();
            mUserInfosList.addAll(maskList);
            notifyDataSetChanged();
        }

    }
}
