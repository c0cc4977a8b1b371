/*
 * Routes contact backup, counting, listing and restore to one of two backends chosen by platform
 * API level. ContactsBackupForVer5Net is used when SDK_INT is above 4, and
 * ContactsBackupForVer4Net otherwise. Both backends are built in the constructor with the same
 * Context. Each method repeats that test and returns the chosen backend's result unchanged.
 */
package com.mobile.neng.apps.components.backup;

import android.content.Context;
import android.os.Build;

import com.mobile.neng.apps.vo.ConstactVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactsOperation {
	/**
	 * Read once when the class loads; every method tests SDK_VERSION > 4, meaning API level 5 and
	 * up.
	 */
	private static final int SDK_VERSION = Build.VERSION.SDK_INT;
	
	private ContactsBackupForVer5Net backVer5;
	private ContactsBackupForVer4Net backVer4;
	private Context context;
	
	public ContactsOperation(Context _mContext) {
		this.context = _mContext;
		backVer5 = new ContactsBackupForVer5Net(context);
		backVer4 = new ContactsBackupForVer4Net(context);
	}
	
	public int getAllContacts(OnUpdateProgress onUpdateProgress) {
		int result = 0;
		if(ContactsOperation.SDK_VERSION > 4) {
			result = backVer5.getAllContacts(onUpdateProgress);
		} else {
			result = backVer4.getAllContacts(onUpdateProgress);
		}
		
		return result;
	}
	
	public int getAllContactsAmount() {
		int amountOfTemp = 0;
		if(ContactsOperation.SDK_VERSION > 4) {
			amountOfTemp = backVer5.getAllContactsAmount();
		} else {
			amountOfTemp = backVer4.getAllContactsAmount();
		}
		return amountOfTemp;
	}
	
	public ArrayList<ConstactVO> getAllContactsList() {
		ArrayList<ConstactVO> tempList = null;
		if(ContactsOperation.SDK_VERSION > 4) {
			tempList = backVer5.getAllContactsList();
		} else {
			tempList = backVer4.getAllContactsList();
		}
		return tempList;
	}
	
	public ArrayList<ConstactVO> getAllContactsListByEmail() {
		ArrayList<ConstactVO> tempList = null;
		if(ContactsOperation.SDK_VERSION > 4) {
			tempList = backVer5.getAllContactsListByEmail();
		} else {
			tempList = backVer4.getAllContactsListByEmail();
		}
		return tempList;
		
	}
	
	public ArrayList<HashMap<String, String>> getAllContactsWithPhoneNumberList() {
		ArrayList<HashMap<String, String>> tempList = null;
		if(ContactsOperation.SDK_VERSION > 4) {
			tempList = backVer5.getAllContactsWithPhoneNumberList();
		} else {
			tempList = backVer4.getAllContactsWithPhoneNumberList();
		}
		return tempList;
	}
	
	public ContactsBackupForVer4Net getBackVer4() {
		return backVer4;
	}
	
	public ContactsBackupForVer5Net getBackVer5() {
		return backVer5;
	}
	
	/**
	 * Returns the chosen backend's nested map, which has the same shape that recoveryContacts
	 * accepts.
	 */
	public HashMap<String, HashMap<String, List<HashMap<String, String>>>> getContactsList() {
		
		HashMap<String, HashMap<String, List<HashMap<String, String>>>> map = null;
		if(ContactsOperation.SDK_VERSION > 4) {
			map = backVer5.getPersonListMap();
		} else {
			map = backVer4.getPersonListMap();
		}
		return map;
		
	}
	
	/**
	 * Passes the nested backup map to the chosen backend and returns its count. The Ver4 backend
	 * takes its two arguments in the reverse order.
	 */
	public int recoveryContacts(HashMap<String, HashMap<String, List<HashMap<String, String>>>> backuplist, OnUpdateProgress onUpdateProgress){
		
		int amountOfRecovery = 0;
		 
		if(ContactsOperation.SDK_VERSION > 4) {
			amountOfRecovery = backVer5.recoveryContacts(backuplist, onUpdateProgress);
		} else {
			amountOfRecovery = backVer4.recoveryContacts(onUpdateProgress, backuplist);
		}
		 
		return amountOfRecovery;
	}
	
	
	/**
	 * Replacing a backend through these setters changes what later calls on that API-level path
	 * use.
	 */
	public void setBackVer4(ContactsBackupForVer4Net backVer4) {
		this.backVer4 = backVer4;
	}
	
	public void setBackVer5(ContactsBackupForVer5Net backVer5) {
		this.backVer5 = backVer5;
	}
	
	/**
	 * Progress callback; it is a nested type distinct from the same-named interfaces in
	 * BrowserMarkBackup and CallLogBackup.
	 */
	public interface OnUpdateProgress {
		public void sendMessage(double precess, final int amount, final String message);
	}
}
