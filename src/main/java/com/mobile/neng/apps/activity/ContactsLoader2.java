package com.mobile.neng.apps.activity;

import android.os.Message;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.ConstactVO;

import java.util.List;

final class ContactsLoader2 extends Thread {
   private ContactListAdapter2 owner;

   ContactsLoader2(ContactListAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // enabled is cleared before the upload so that overlapping starts do nothing. It is set
        // back here only when the upload returns null.
        if (this.owner.enabled) {
            this.owner.enabled = false;
            if (this.owner.pageIndex < owner.pageSize) {
                final List<ConstactVO> friends =
                        FriendRequests.uploadContacts(this.owner.context, this.owner.phoneContacts);
                //已安装客户端的联系人移到列表前面
                int count = 0;
                // Stable move to the front. After remove(i) and add(count, vo) with count ≤ i, the
                // next unchecked item is back at i+1. For example, [a, B, c, D], where capitals
                // are installed, becomes [B, D, a, c].
                for (int i = 0; friends != null && i < friends.size(); i++) {
                    final ConstactVO vo = friends.get(i);
                    if (vo.isInstall()) {
                        friends.remove(i);
                        friends.add(count, vo);
                        count++;
                    }
                }
                // A null result sends nothing, starts no photo loader and sets enabled back.
                if (friends != null) {
                    final Message message = new Message();
                    message.what = 0;
                    message.obj = friends;
                    this.owner.uiHandler.sendMessage(message);
                    try {
                        // Gives the UI handler time to take the list before photos load. If the
                        // sleep is interrupted, photo loading still starts.
                        sleep(500);
                    } catch (final InterruptedException ex) {
                        ex.printStackTrace();
                    }
                    new ContactPhotoLoaderThread2(this.owner).start();
                } else {
                    this.owner.enabled = true;
                }
            }
        }
    }
}
