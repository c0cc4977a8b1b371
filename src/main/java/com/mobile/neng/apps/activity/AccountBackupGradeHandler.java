package com.mobile.neng.apps.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mobile.neng.apps.vo.SocialFriendAppsSyncVO;

/**
 * Applies a new grade to an item of the account backup list.
 */
final class AccountBackupGradeHandler extends Handler
{

    /** The activity. */
    private AccountBackupActivity activity;

    /**
     * Instantiates a new account backup grade handler.
     *
     * @param activity the activity
     */
    AccountBackupGradeHandler(AccountBackupActivity activity)
    {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public final void handleMessage(Message msg)
    {
        Bundle bundle = msg.getData();

        // Only code 1 changes a grade; every message still reaches super.handleMessage.
        switch (msg.what)
        {
            case 1:
                gradeMessageHandler(bundle);
                break;
                
            default:
                break;
        }

        super.handleMessage(msg);
    }

    /**
     * Grade message handler.
     *
     * @param bundle the bundle
     */
    private void gradeMessageHandler(Bundle bundle)
    {
        String pkgName = bundle.getString("listItem");
        String graded = bundle.getString("record_graded");
        // The package name must be a key of friendMap; the entry is changed in place.
        SocialFriendAppsSyncVO sync = activity.friendSyncMap.get(pkgName);
        
        int oldGrade = sync.getGraded() == null ? 0 : sync.getGraded();
        
        // the first grade of an item also counts as a new comment
        if (oldGrade == 0)
        {
            int lastComCount = sync.getUserComCount();
            sync.setUserComCount(lastComCount + 1);
        }
        
        // The grade text must be a decimal integer, or parseInt throws NumberFormatException.
        sync.setGraded(Integer.parseInt(graded));
        // The list redraws from the changed entry.
        activity.appsAdapter.notifyDataSetChanged();
    }
}
