/*
 * Background step that matches the adapter's contacts through FriendRequests.matchContacts and
 * moves the contacts that have the app installed to the front. It sends the list to the adapter's
 * callbackHandler as a what-0 message. After half a second it starts ContactPhotoLoaderThread.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.ConstactVO;

import java.util.ArrayList;
import java.util.List;

final class ContactLoaderThread extends Thread {
    private ContactListAdapter owner;

    ContactLoaderThread(ContactListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The visible flag works as a one-shot gate. It is cleared before the work starts, so a
        // thread that runs while it is false does nothing.
        if(this.owner.visible) {
            this.owner.visible = false;
            // Nothing is loaded once page has reached pageSize.
            if(this.owner.page < this.owner.pageSize) {
                List<ConstactVO> list = FriendRequests.matchContacts(this.owner.context, this.owner.contacts);
                if(list == null) {
                    // A null result becomes an empty list, so an empty list is still delivered and
                    // the photo loader still starts.
                    list = new ArrayList<>();
                }

                int installedCount = 0;

                // Move contacts that have the app installed to the front
                for(int index = 0; list != null && index < list.size(); ++index) {
                    // This is a stable partition. Removing at index and reinserting at
                    // installedCount shifts the entries already checked right by one, so no entry
                    // is skipped. With uppercase marking installed contacts, [a, B, c, D] becomes
                    // [B, a, c, D] and then [B, D, a, c].
                    ConstactVO contact = list.get(index);
                    if(contact.isInstall()) {
                        list.remove(index);
                        list.add(installedCount, contact);
                        ++installedCount;
                    }
                }

                if(list != null) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = list;
                    this.owner.callbackHandler.sendMessage(message);

                    try {
                        sleep(500L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    ContactPhotoLoaderThread photoLoader = new ContactPhotoLoaderThread(this.owner);
                    photoLoader.start();
                }
            }

        }
    }
}
