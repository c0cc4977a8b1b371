/*
 * Backs up and restores device contacts through the legacy android.provider.Contacts provider,
 * using a nested map keyed by contact name, then by category such as phone, email, im,
 * organization, structuredPostal, note or photo, then a list of field maps. getAllContacts reads
 * the device into personListMap in that shape. recoveryContacts takes the same shape and runs
 * comparedNameWithDataBase first, which splits names into repeatdata (already on the device) and
 * unrepeatdata (new). It then runs combineContacts, which creates the new people through
 * addAllContacts and adds to existing people only values that getComparedDataFromDataBase does not
 * already report. Progress goes through OnUpdateProgress, from 30 to 40 while comparing and from
 * 40 to 100 while writing, and the remaining methods count, delete or list device contacts and
 * convert photo bytes to and from Base64.
 */
package com.mobile.neng.apps.components.backup;

import org.apache.commons.codec.binary.Base64;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Contacts;

import com.mobile.neng.apps.vo.ConstactVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * One instance carries state between calls: comparedNameWithDataBase fills repeatdata and
 * unrepeatdata, and combineContacts reads them and then sets both to null.
 */
public class ContactsBackupForVer4Net {
	
	
	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * Backup entries whose name already exists on the device, keyed by name; each inner map also
	 * holds an "id" list with the matching device person ids.
	 */
	HashMap<String, HashMap<String, List<HashMap<String, String>>>> repeatdata = new HashMap<String, HashMap<String, List<HashMap<String, String>>>>();
	/**
	 * Backup entries whose name does not exist on the device; combineContacts passes these to
	 * addAllContacts, which creates each one as a new person.
	 */
	HashMap<String, HashMap<String, List<HashMap<String, String>>>> unrepeatdata = new HashMap<String, HashMap<String, List<HashMap<String, String>>>>();
	/**
	 * Backup result of getAllContacts, keyed by contact name; repeated calls add to the same map
	 * rather than replacing it.
	 */
	HashMap<String,HashMap<String,List<HashMap<String,String>>>> personListMap=new HashMap<String,HashMap<String,List<HashMap<String,String>>>>();
	int totalAmount=0;
	
	
	public ContactsBackupForVer4Net(Context _context){
		this.context=_context;
	}

	
	
	/**
	 * 
	 * 添加所有未重复的联系人不进行做任何的比较直接将未重复的数据导入
	 * @param unrepeatdata2
	 */
	public void addAllContacts(HashMap<String,HashMap<String,List<HashMap<String,String>>>> unrepeatdata2,ContactsOperation.OnUpdateProgress mOnUpdateProgres,int current,float total) {
		// Creates one new person per name key and inserts each category entry beneath it. The
		// current argument is the number of names already done, and total is the overall count
		// used for progress. The argument map is emptied at the end. An empty map skips both the
		// loop and the progress messages.
		if(!unrepeatdata2.isEmpty()){
			for(String key:unrepeatdata2.keySet()){
				HashMap<String,List<HashMap<String,String>>> map=unrepeatdata2.get(key);
				Set sets = map.keySet();
	    		Iterator iterator = sets.iterator();
	    		ContentResolver contentResolver=context.getContentResolver();
	    		// contentValues first carries name and starred=0 for the new person, then is
	    		// cleared and reused for every detail row, so the person must exist before any
	    		// detail is written under its uri.
	    		ContentValues contentValues = new ContentValues();
	    		contentValues.put("name", key);
	    		contentValues.put("starred",0);
				// 取得该联系人添加到手机中后n手机中返回来的uri
	    		Uri uri =Contacts.People.createPersonInMyContactsGroup(context.getContentResolver(), contentValues);
	    		while (iterator.hasNext()) {
		    		String show_key = (String) iterator.next();
		    		List<HashMap<String,String>> list = map.get(show_key);
		    		for(HashMap<String,String> data:list){
		    			Set sets1 = data.keySet();
			    		Iterator iterator1 = sets1.iterator();
			    		// Without this clear, fields from the previous detail row would leak into
			    		// the next insert.
			    		contentValues.clear();
						// Only the keys present in the entry map are copied, so a phone entry with
						// no label is inserted without a LABEL column. The row goes under the
						// person's phones subdirectory, which ties it to the new person.
						if ("phone".equals(show_key)) {
							Uri numberUri=Uri.withAppendedPath(uri,Contacts.People.Phones.CONTENT_DIRECTORY);
							while (iterator1.hasNext()) {
								String val = (String) iterator1.next();
								String value = data.get(val);
								if ("number".equals(val)) {
									contentValues.put(Contacts.Phones.NUMBER, value);
								} else if ("type".equals(val)) {
									contentValues.put(Contacts.Phones.TYPE, value);
								} else if ("label".equals(val)) {
									contentValues.put(Contacts.Phones.LABEL, value);
								}
							}
							contentResolver.insert(numberUri, contentValues);
						} else if ("email".equals(show_key)) {
							Uri emailUri=Uri.withAppendedPath(uri,Contacts.People.ContactMethods.CONTENT_DIRECTORY);
							// Email, im and postal entries share the contact-methods directory;
							// the KIND value set here is what tells them apart.
							contentValues.put(Contacts.ContactMethodsColumns.KIND,Contacts.KIND_EMAIL);
							while (iterator1.hasNext()) {
								String val = (String) iterator1.next();
								String value = data.get(val);
								if ("email_data".equals(val)) {
									contentValues.put(Contacts.ContactMethodsColumns.DATA,value);
								} else if ("label".equals(val)) {
									contentValues.put(Contacts.ContactMethodsColumns.LABEL,value);
								} else if ("type".equals(val)) {
									contentValues.put(Contacts.ContactMethodsColumns.TYPE,value);
								}
							}
							contentResolver.insert(emailUri, contentValues);
						} else if ("organization".equals(show_key)) {
							Uri organizationUri=Uri.withAppendedPath(uri,Contacts.Organizations.CONTENT_DIRECTORY);
							while (iterator1.hasNext()) {
								String val = (String) iterator1.next();
								String value = data.get(val);
								if ("company".equals(val)) {
									contentValues.put(Contacts.OrganizationColumns.COMPANY,value);
								} else if ("type".equals(val)) {
									contentValues.put(Contacts.OrganizationColumns.TYPE,value);
								} else if ("label".equals(val)) {
									contentValues.put(Contacts.OrganizationColumns.LABEL,value);
								} else if ("title".equals(val)) {
									contentValues.put(Contacts.OrganizationColumns.TITLE,value);
								}
							}
							contentResolver.insert(organizationUri, contentValues);
						} else if ("im".equals(show_key)) {
							Uri imUri=Uri.withAppendedPath(uri,Contacts.People.ContactMethods.CONTENT_DIRECTORY);
							contentValues.put(Contacts.ContactMethodsColumns.KIND, Contacts.KIND_IM);
							while (iterator1.hasNext()) {
								String keyValue = (String) iterator1.next();
								String value = data.get(keyValue);
								if ("im_data".equals(keyValue)) {
									contentValues.put(Contacts.ContactMethodsColumns.DATA,value);
								} else if ("label".equals(keyValue)) {
									contentValues.put(Contacts.ContactMethodsColumns.LABEL,value);
								} else if ("type".equals(keyValue)) {
									contentValues.put(Contacts.ContactMethodsColumns.TYPE,value);
								} else if ("auxdata".equals(keyValue)) {
									contentValues.put(Contacts.ContactMethodsColumns.AUX_DATA,value);
								}
							}
							contentResolver.insert(imUri, contentValues);
						}else if("note".equals(show_key)){
							// Notes are a column of the person row, so they are written with
							// update instead of insert; with several note entries, the last one
							// written is the one kept.
							if(data.containsKey("note") ){
								contentValues.put(Contacts.PeopleColumns.NOTES,data.get("note"));
								contentResolver.update(uri,contentValues, null,null);
							}
						}else if ("structuredPostal".equals(show_key)) {
							Uri addressUri=Uri.withAppendedPath(uri,Contacts.People.ContactMethods.CONTENT_DIRECTORY);
							contentValues.put(Contacts.ContactMethodsColumns.KIND,Contacts.KIND_POSTAL);
							while (iterator1.hasNext()) {
								String keyValue = (String) iterator1.next();
								String value = data.get(keyValue);
								if ("formatted_address".equals(keyValue)) {
									contentValues.put(Contacts.ContactMethodsColumns.DATA,value);
								} else if ("label".equals(keyValue)) {
									contentValues.put(Contacts.ContactMethodsColumns.LABEL,value);
								} else if ("type".equals(keyValue)) {
									contentValues.put(Contacts.ContactMethodsColumns.TYPE,value);
								}
							}
							contentResolver.insert(addressUri, contentValues);
				    	}else if("photo".equals(show_key)){
							while (iterator1.hasNext()) {
								String keyValue = (String) iterator1.next();
								String value = data.get(keyValue);
								// The stored value is Base64 text, decoded back to bytes by
								// GetImage before it is set as the person's photo.
								if ("photo".equals(keyValue)) {
									Contacts.People.setPhotoData(contentResolver,uri,GetImage(value));
								} else if ("exist".equals(keyValue)) {
									
								}
							}
							
						}
		    		}
	    		}
	    		// The increment comes after all categories of this name are written. For example,
	    		// with total 4, the first name reports 40 + (1/4)*60 = 55 and the fourth reports
	    		// 100; the float total keeps the division from truncating.
	    		current++;
	    		mOnUpdateProgres.sendMessage(40+(current/total)*60,(int)total,"联系人恢复中......");
	    		
			}
		}
		// The map is emptied even on success, so the caller's map is empty afterwards;
		// combineContacts passes unrepeatdata itself here.
		if(unrepeatdata2!=null && unrepeatdata2.size()>0){
			unrepeatdata2.clear();
		}
	}
	
	
	/**
	 * 
	 * 查找出未重复的数据以及重复的数据
	 * @param unrepeatdata2
	 */
	public void comparedNameWithDataBase(HashMap<String,HashMap<String,List<HashMap<String,String>>>> unrepeatdata2,ContactsOperation.OnUpdateProgress mOnUpdateProgres) {
		// Builds a device index from name to all person ids with that name. It then sorts each
		// backup name into repeatdata or this.unrepeatdata, and finally clears the argument map.
		// totalSize counts backup names plus device rows, so one progress bar covers both loops.
		float currentSize=0;
		float totalSize=0;
		totalSize=unrepeatdata2.size();
		String name = "";// 人名
		List<Integer> personlist=null;
		HashMap<String,List<Integer>> list=new HashMap<String,List<Integer>>();
		// 读取联系人
		String[] projection = { Contacts.People._ID, Contacts.People.NAME, };
		Uri peopleUri = android.provider.Contacts.People.CONTENT_URI;
		Cursor cursor = context.getContentResolver().query(peopleUri, projection,null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			// For example, 3 backup names and 5 device rows give totalSize 8. The device loop then
			// climbs to 30 + (5/8)*10 = 36.25, and the backup loop brings it to 40.
			totalSize+=cursor.getCount();
			currentSize=0;
			cursor.moveToFirst();
			do {
				name = cursor.getString(cursor.getColumnIndex(Contacts.People.NAME));
				int person_id = cursor.getInt(cursor.getColumnIndex(Contacts.People._ID));
				// Several device people may share a name, so each name keeps a list of ids. For
				// example, two rows named "A" with ids 7 and 9 give A -> [7, 9].
				if(list.containsKey(name)){
					personlist=list.get(name);
					personlist.add(person_id);
					list.put(name, personlist);
				}else{
					personlist=new ArrayList<Integer>();
					personlist.add(person_id);
					list.put(name, personlist);
				}
				currentSize++;
				mOnUpdateProgres.sendMessage(30+(currentSize/totalSize)*10,(int)totalSize,"联系人恢复中......");
			}while (cursor.moveToNext());
		}
		cursor.close();
		// 数据库查找完毕
		if(!list.isEmpty()){
			// Names are matched by exact string equality; a backup name absent from the index is
			// treated as new even if it differs only in case or spacing.
			for(String group_key:unrepeatdata2.keySet()){
				if(list.containsKey(group_key)){
					List<Integer> person_list=list.get(group_key);
					if(person_list!=null && person_list.size()>0){
						// The backup entry's own inner map is changed by adding an "id" category.
						// For ids 7 and 9 that category becomes [{id:"7"}, {id:"9"}], and
						// combineContacts writes each new value to every one of these ids.
						HashMap<String,List<HashMap<String,String>>> data=unrepeatdata2.get(group_key);
						List<HashMap<String,String>> idlists=null;
						if(data.containsKey("id")){
							idlists=data.get("id");
						}else{
							idlists=new ArrayList<HashMap<String,String>>();
							data.put("id", idlists);
						}
						for(int val:person_list){
							HashMap<String,String> map=new HashMap<String,String>();
							map.put("id",new Integer(val).toString());
							idlists.add(map);
						}
						repeatdata.put(group_key, data);
					}
				}else{
					// Only the inner map reference is stored, so clearing the argument map at the
					// end does not lose these entries.
					this.unrepeatdata.put(group_key,unrepeatdata2.get(group_key));
				}
				currentSize++;
				mOnUpdateProgres.sendMessage(30+(currentSize/totalSize)*10,(int)totalSize,"联系人恢复中......");
			}
		}else{
			// With no device contacts, every backup name is new. Progress jumps to the end of this
			// phase, 40, without stepping through the names.
			mOnUpdateProgres.sendMessage(40,(int)totalSize,"联系人恢复中......");
			// A copy is taken because the argument map is cleared just below; storing the same
			// reference would leave unrepeatdata empty.
			this.unrepeatdata=new HashMap<String,HashMap<String,List<HashMap<String,String>>>>(unrepeatdata2);
		}
		if(unrepeatdata2!=null){
			unrepeatdata2.clear();
		}
	}
	

	/**
	 * 
	 *将传过来的数据同现在数据库的数据进行合并
	 */
	public void combineContacts(ContactsOperation.OnUpdateProgress mOnUpdateProgres) {
		// Writes the data sorted by comparedNameWithDataBase. New names go through addAllContacts
		// in one batch. For names already on the device, each backup value whose match field is
		// missing from that name's current device values is inserted for every matching person id.
		// Both fields are cleared and set to null at the end.
		float currentSize=0;
		float totalSize=0;
		if(repeatdata!=null && repeatdata.size()>0){
			totalSize+=repeatdata.size();
		}
		// repeatdata is counted first, so the total handed to addAllContacts already includes the
		// repeated names. For example, 2 new and 3 repeated give total 5; addAllContacts reports
		// 52 and 64, and the repeated loop continues from 2 to reach 76, 88 and 100.
		if(unrepeatdata!=null && unrepeatdata.size()>0){
			currentSize=unrepeatdata.size();
			totalSize+=unrepeatdata.size();
			addAllContacts(unrepeatdata,mOnUpdateProgres,0,totalSize);
		}
		
		// The snapshot is read after the new people are inserted, so it reflects the device as it
		// is just before the repeated names are merged.
		HashMap<String,HashMap<String,List<String>>> map=this.getComparedDataFromDataBase();
		if(!map.isEmpty()){
			for(String key:repeatdata.keySet()){
				if(map.containsKey(key)){
					HashMap<String,List<String>> hashmap=map.get(key);
					HashMap<String,List<HashMap<String,String>>> table=repeatdata.get(key);
					List<HashMap<String,String>> idlists=table.get("id");
					// The "id" list added by comparedNameWithDataBase also shows up here as a key,
					// but its entries carry no match field, so it is never treated as contact data.
					for(String show_key:table.keySet()){
						{
							// If the device has no values of this category for the name, the list
							// is empty and every backup entry of that category counts as new.
							List<String> list = hashmap.containsKey(show_key)?hashmap.get(show_key):new ArrayList<String>();
							List<HashMap<String,String>> tablelist=table.get(show_key);
							for(HashMap<String,String> return_map:tablelist){
								// Each category is compared by one field only: number,
								// formatted_address, email_data, company, im_data or note.
								// Categories not listed, such as photo or id, keep the initial
								// value, and their entries go to the continue below unless they
								// hold a key equal to it.
								String comparaValue="";
								if(show_key.equals("phone")){									
									comparaValue="number";
								}else if(show_key.equals("structuredPostal")){
									comparaValue="formatted_address";
								}else if(show_key.equals("email")){
									comparaValue="email_data";
								}else if(show_key.equals("organization")){
									comparaValue="company";
								}else if(show_key.equals("im")){
									comparaValue="im_data";
								}else if(show_key.equals("note")){
									comparaValue="note";
								}
								if(return_map.containsKey(comparaValue)){
									String backupValue=return_map.get(comparaValue);
									// count reaches list.size() only when no device value equals
									// the backup value. For example, backup "123" against
									// ["456","789"] ends with count 2 == 2 and is inserted;
									// against ["123"] the loop breaks at 0 and nothing is written.
									int count=0;
									for(int i=0;i<list.size();i++){
										String mapString=list.get(i);
										if(backupValue.equals(mapString)){
											break;
										}else{
											count++;
										}
									}
									if(count==list.size()){
										// The same value is added to each device person sharing
										// the name, since the name alone cannot tell them apart.
										if(!idlists.isEmpty()){
											for(HashMap<String,String> id_map:idlists){
												Set sets1 = return_map.keySet();
									    		Iterator iterator1 = sets1.iterator();
									    		String id=id_map.get("id");
									    		ContentValues contentValues = new ContentValues();
									    		ContentResolver resolver = context.getContentResolver();
									    		contentValues.clear();
												if (show_key.equals("phone")) {
													// Rows are inserted into the top-level table, so the
													// person id column is what attaches the row to an
													// existing contact.
													contentValues.put("person", id);									
													Uri numberUri = Contacts.Phones.CONTENT_URI;
													while (iterator1.hasNext()) {
														String val = (String) iterator1.next();
														String value = return_map.get(val);
														if ("number".equals(val)) {
															contentValues.put(Contacts.Phones.NUMBER, value);
														} else if ("type".equals(val)) {
															contentValues.put(Contacts.Phones.TYPE, value);
														} else if ("label".equals(val)) {
															contentValues.put(Contacts.Phones.LABEL, value);
														}
													}
													resolver.insert(numberUri, contentValues);
												} else if (show_key.equals("email")) {
													contentValues.put("person", id);
													Uri emailUri = Contacts.ContactMethods.CONTENT_URI;
													contentValues.put(Contacts.ContactMethodsColumns.KIND,Contacts.KIND_EMAIL);
													while (iterator1.hasNext()) {
														String val = (String) iterator1.next();
														String value = return_map.get(val);
														if ("email_data".equals(val)) {
															contentValues.put(Contacts.ContactMethodsColumns.DATA,value);
														} else if ("label".equals(val)) {
															contentValues.put(Contacts.ContactMethodsColumns.LABEL,value);
														} else if ("type".equals(val)) {
															contentValues.put(Contacts.ContactMethodsColumns.TYPE,value);
														}
													}
													resolver.insert(emailUri, contentValues);
												} else if (show_key.equals("organization")) {
													contentValues.put("person", id);
													Uri organizationUri = Contacts.Organizations.CONTENT_URI;
													while (iterator1.hasNext()) {
														String val = (String) iterator1.next();
														String value = return_map.get(val);
														if ("company".equals(val)) {
															contentValues.put(Contacts.OrganizationColumns.COMPANY,value);
														} else if ("type".equals(val)) {
															contentValues.put(Contacts.OrganizationColumns.TYPE,value);
														} else if ("label".equals(val)) {
															contentValues.put(Contacts.OrganizationColumns.LABEL,value);
														} else if ("title".equals(val)) {
															contentValues.put(Contacts.OrganizationColumns.TITLE,value);
														}
													}
													resolver.insert(organizationUri, contentValues);
												} else if (show_key.equals("im")) {
													contentValues.put("person", id);
													Uri imUri = Contacts.ContactMethods.CONTENT_URI;
													contentValues.put(Contacts.ContactMethodsColumns.KIND, Contacts.KIND_IM);
													while (iterator1.hasNext()) {
														String keyValue = (String) iterator1.next();
														String value = return_map.get(keyValue);
														if ("im_data".equals(keyValue)) {
															contentValues.put(Contacts.ContactMethodsColumns.DATA,value);
														} else if ("label".equals(keyValue)) {
															contentValues.put(Contacts.ContactMethodsColumns.LABEL,value);
														} else if ("type".equals(keyValue)) {
															contentValues.put(Contacts.ContactMethodsColumns.TYPE,value);
														} else if ("auxdata".equals(keyValue)) {
															contentValues.put(Contacts.ContactMethodsColumns.AUX_DATA,value);
														}
													}
													resolver.insert(imUri, contentValues);
												}else if("note".equals(show_key)){
													if(return_map.containsKey("note") ){
														// The note is written onto the person row addressed
														// by id, replacing any note that row already had.
														Uri noteUri=Uri.withAppendedPath(Contacts.People.CONTENT_URI,id);
														contentValues.put(Contacts.PeopleColumns.NOTES,return_map.get("note"));
														resolver.update(noteUri,contentValues, null,null);
													}
												} else if(show_key.equals("structuredPostal")){
													contentValues.put("person", id);
													Uri addressUri=Contacts.ContactMethods.CONTENT_URI;
													contentValues.put(Contacts.ContactMethodsColumns.KIND,Contacts.KIND_POSTAL);
													while (iterator1.hasNext()) {
														String keyValue = (String) iterator1.next();
														String value = return_map.get(keyValue);
														if ("formatted_address".equals(keyValue)) {
															contentValues.put(Contacts.ContactMethodsColumns.DATA,value);
														} else if ("label".equals(keyValue)) {
															contentValues.put(Contacts.ContactMethodsColumns.LABEL,value);
														} else if ("type".equals(keyValue)) {
															contentValues.put(Contacts.ContactMethodsColumns.TYPE,value);
														}
													}
													resolver.insert(addressUri, contentValues);
									    		}else if(show_key.equals("photo")){
													while (iterator1.hasNext()) {
														String keyValue = (String) iterator1.next();
														String value = return_map.get(keyValue);
														if ("photo".equals(keyValue)) {
															Contacts.People.setPhotoData(resolver,Contacts.ContactMethods.CONTENT_URI,GetImage(value));
														} else if ("exist".equals(keyValue)) {
															
														}
													}
									    		}
											}
										}
									}
								}else{
									continue;
								}
							}
						}
					}
				}
				// Progress advances once per repeated name, whether or not the snapshot contained
				// it.
				currentSize++;
				mOnUpdateProgres.sendMessage(40+(currentSize/totalSize)*60,(int)totalSize,"联系人恢复中......");
			}
		}
		// After this, both fields are null, and recoveryContacts reads the repeated count before
		// calling this method.
		if (unrepeatdata != null) {
			unrepeatdata.clear();
			unrepeatdata = null;
		}
		if(repeatdata!=null){
			repeatdata.clear();
			repeatdata=null;
		}
	}
	
	/**
	 *从数据库中取出数据进行比较
	 */
	public HashMap<String,HashMap<String,List<String>>> getComparedDataFromDataBase(){
		// Returns name -> category -> list of plain strings holding only the field combineContacts
		// compares on. People with the same name share one inner map, so their values are pooled.
		// Blank values are left out, and any exception is printed and the map built so far is
		// returned.
		HashMap<String,HashMap<String,List<String>>> map_all=new HashMap<String,HashMap<String,List<String>>>();
		// 读取联系人
		String[] projection = { Contacts.People._ID, Contacts.People.NAME,Contacts.People.NOTES};
		Uri peopleUri = android.provider.Contacts.People.CONTENT_URI;
		Cursor cursor = context.getContentResolver().query(peopleUri, projection,null, null, null);
		Cursor b1 = null;// 电话
        Cursor b2=null;//公司
		Cursor b3 = null;// mail&im
		try{
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					long person_id = cursor.getLong(cursor.getColumnIndex(Contacts.People._ID));
					String name = cursor.getString(cursor.getColumnIndex(Contacts.People.NAME));// 人名
					String notes=cursor.getString(cursor.getColumnIndex(Contacts.People.NOTES));
					HashMap<String,List<String>> hashmap=null;
					// HashMap accepts a null key, so people with no name are pooled under null.
					if(map_all.containsKey(name)){
						hashmap=map_all.get(name);
					}else{
						hashmap=new HashMap<String,List<String>>();
						map_all.put(name, hashmap);	
					}
					if(isNotNull(notes)){
						if(hashmap.containsKey("note")){
							List<String> list=hashmap.get("note");
							list.add(notes);
						}else{
							List<String> list=new ArrayList<String>();
							list.add(notes);
							hashmap.put("note", list);
						}
					}
					//电话号码
					b1 = context.getContentResolver().query(android.provider.Contacts.Phones.CONTENT_URI, new String[]{Contacts.Phones.NUMBER},"person='" + person_id+"'", null,null);
					if(b1!=null && b1.moveToFirst()){
						do{
							String tel = b1.getString(b1.getColumnIndex(Contacts.Phones.NUMBER));
							if(isNotNull(tel)){
								if(hashmap.containsKey("phone")){
									List<String> list=hashmap.get("phone");
									list.add(tel);
								}else{
									List<String> list=new ArrayList<String>();
									list.add(tel);
									hashmap.put("phone", list);
								}
							}
						}while (b1.moveToNext());
					}
					b1.close();
					//公司
					b2=context.getContentResolver().query(android.provider.Contacts.Organizations.CONTENT_URI, new String[]{Contacts.Organizations.COMPANY},"person='" + person_id+"'", null,null);
					if(b2!=null && b2.moveToFirst()){
						do{
							String company = b2.getString(b2.getColumnIndex(Contacts.Organizations.COMPANY));
							if(isNotNull(company)){
								if(hashmap.containsKey("organization")){
									List<String> list=hashmap.get("organization");
									list.add(company);
								}else{
									List<String> list=new ArrayList<String>();
									list.add(company);
									hashmap.put("organization", list);
								}
							}
						}while (b2.moveToNext());
					}
					b2.close();
					// 邮箱、即时通讯及地址
					String[] ContactColumns = { Contacts.ContactMethodsColumns.KIND,Contacts.ContactMethodsColumns.DATA};
					b3 = context.getContentResolver().query(android.provider.Contacts.ContactMethods.CONTENT_URI,ContactColumns,"person='" + person_id+"'", null,null); 
					if( b3!=null && b3.moveToFirst()){
						do{
							int kind=b3.getInt(b3.getColumnIndex(Contacts.ContactMethodsColumns.KIND));
							String data=b3.getString(b3.getColumnIndex(Contacts.ContactMethodsColumns.DATA));
							// The kind number picks the category key: 1 gives email, 3 gives im
							// and 2 gives structuredPostal, which are the same keys getAllContacts
							// writes for these kinds.
							String key="";
							if(kind==1){
								key="email";
							}else if(kind==3){
								key="im";
							}else if(kind==2){
								key="structuredPostal";
							}
							if(isNotNull(data)){
								if(hashmap.containsKey(key)){
									List<String> list=hashmap.get(key);
									list.add(data);
								}else{
									List<String> list=new ArrayList<String>();
									list.add(data);
									hashmap.put(key, list);
								}
							}
						}while(b3.moveToNext());
					}
					b3.close();
				}while (cursor.moveToNext());
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
			if(b1!=null){
				b1.close();
			}
			if(b2!=null){
				b2.close();
			}
			if(b3!=null){
				b3.close();
			}
		}
		return map_all;
	}
	
	/**
	 * 
	 * 得到备份的联系人的总数
	 * @return
	 */
	public int getAllContactsAmount(){
		// Counts all person rows; returns 0 when the query gives no cursor.
		int amount=0;
		Uri uri=android.provider.Contacts.People.CONTENT_URI;
		String[] projection={ Contacts.People._ID};
		Cursor cursor=context.getContentResolver().query(uri, projection, null, null, null);
		try{
			if(cursor!=null){
				int count=cursor.getCount();
				amount=count;
			}
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return amount;
	}
	
	
	/**
	 * 取得所有联系人
	 * @param mOnUpdateProgres
	 */
	public int getAllContacts(ContactsOperation.OnUpdateProgress mOnUpdateProgres) {
		// Reads every device person into personListMap as name -> category -> list of field maps,
		// the shape the restore methods take. Returns the number of person rows. It returns -1
		// when there are no rows or when an exception is thrown, and in that case the rows read so
		// far stay in personListMap.
		String name = "";// 人名
		String notes = "";// 备注
		long person_id = 0;
		HashMap<String,List<HashMap<String,String>>> personMap=null;
		// 读取联系人
		String[] projection = { Contacts.People._ID, Contacts.People.NAME,Contacts.People.NOTES};
		Uri peopleUri = android.provider.Contacts.People.CONTENT_URI;
		Cursor cursor = context.getContentResolver().query(peopleUri, projection,null, null, null);
		Cursor b1 = null;// 电话
        Cursor b2=null;//公司
		Cursor b3 = null;// mail&im
		try{
			if (cursor != null && cursor.getCount() > 0) {
				int count=cursor.getCount();
				int current=0;
				cursor.moveToFirst();
				do {
					person_id = cursor.getLong(cursor.getColumnIndex(Contacts.People._ID));
					name = cursor.getString(cursor.getColumnIndex(Contacts.People.NAME));// 人名
					notes=cursor.getString(cursor.getColumnIndex(Contacts.People.NOTES));
					// A blank name gets a throwaway map that is never stored, so that person's
					// details are read but left out of the backup.
					if(isNotNull(name)){
						if(personListMap.containsKey(name)){
							personMap=personListMap.get(name);
						}else{
							personMap=new HashMap<String,List<HashMap<String,String>>>();
							personListMap.put(name, personMap);
						}
					}else{
						personMap=new HashMap<String,List<HashMap<String,String>>>();
					}
					List<HashMap<String,String>> list=null;
					// The note goes in as a one-entry map {note: text}, the form addAllContacts
					// and combineContacts look for.
					if(isNotNull(notes) && personMap!=null){
						if(personMap.containsKey("note")){
							list=personMap.get("note");
						}else{
							list=new ArrayList<HashMap<String,String>>();
							personMap.put("note", list);
						}
						HashMap<String,String> map=new HashMap<String,String>();
						map.put("note", notes);
						list.add(map);
					}
					//电话号码
					b1 = context.getContentResolver().query(android.provider.Contacts.Phones.CONTENT_URI, new String[]{Contacts.Phones.NUMBER,Contacts.Phones.TYPE,Contacts.Phones.LABEL},"person='" + person_id+"'", null,null);
					if(b1!=null && b1.moveToFirst()){
						do{
							if(personMap.containsKey("phone")){
								list=personMap.get("phone");
							}else{
								list=new ArrayList<HashMap<String,String>>();
								personMap.put("phone", list);
							}
							String tel = b1.getString(b1.getColumnIndex(Contacts.Phones.NUMBER));
							String label=b1.getString(b1.getColumnIndex(Contacts.Phones.LABEL));
							int type=b1.getInt(b1.getColumnIndex(Contacts.Phones.TYPE));
							HashMap<String,String> map=new HashMap<String,String>();
							if(isNotNull(tel)){
								map.put("number", tel);
							}
							if(isNotNull(label)){
								map.put("label", label);
							}
							// type is always stored, even when the column is null and getInt
							// yields 0, while number and label are stored only when not blank.
							map.put("type", String.valueOf(type));
							list.add(map);
						}while (b1.moveToNext());
					}
					b1.close();
					//公司
					b2=context.getContentResolver().query(android.provider.Contacts.Organizations.CONTENT_URI, new String[]{Contacts.Organizations.COMPANY,Contacts.Organizations.TYPE,Contacts.Organizations.LABEL,Contacts.Organizations.TITLE},"person='" + person_id+"'", null,null);
					if(b2!=null && b2.moveToFirst()){
						do{
							if(personMap.containsKey("organization")){
								list=personMap.get("organization");
							}else{
								list=new ArrayList<HashMap<String,String>>();
								personMap.put("organization", list);
							}
							String company = b2.getString(b2.getColumnIndex(Contacts.Organizations.COMPANY));
							String label=b2.getString(b2.getColumnIndex(Contacts.Organizations.LABEL));
							String title=b2.getString(b2.getColumnIndex(Contacts.Organizations.TITLE));
							
							
							int type=b2.getInt(b2.getColumnIndex(Contacts.Organizations.TYPE));
							HashMap<String,String> map=new HashMap<String,String>();
							if(isNotNull(company)){
								map.put("company", company);
							}
							if(isNotNull(label)){
								map.put("label", label);
							}
							if(isNotNull(title)){
								map.put("title", title);
							}
							map.put("type", String.valueOf(type));
							list.add(map);
						}while (b2.moveToNext());
					}
					b2.close();
					// 邮箱、即时通讯及地址
					String[] ContactColumns = { Contacts.ContactMethodsColumns.KIND,Contacts.ContactMethodsColumns.LABEL,Contacts.ContactMethodsColumns.DATA,Contacts.ContactMethodsColumns.TYPE,Contacts.ContactMethodsColumns.AUX_DATA};
					b3 = context.getContentResolver().query(android.provider.Contacts.ContactMethods.CONTENT_URI,ContactColumns,"person='" + person_id+"'", null,null); 
					if( b3!=null && b3.moveToFirst()){
						do{
							int kind=b3.getInt(b3.getColumnIndex(Contacts.ContactMethodsColumns.KIND));
							String label=b3.getString(b3.getColumnIndex(Contacts.ContactMethodsColumns.LABEL));
							String data=b3.getString(b3.getColumnIndex(Contacts.ContactMethodsColumns.DATA));
							int type=b3.getInt(b3.getColumnIndex(Contacts.ContactMethodsColumns.TYPE));
							String aux_data=b3.getString(b3.getColumnIndex(Contacts.ContactMethodsColumns.AUX_DATA));
							// list is reset so that each method row is added to the list for its
							// own kind.
							list=null;
							HashMap<String,String> map=new HashMap<String,String>();
							if(kind==1){
								if(personMap.containsKey("email")){
									list=personMap.get("email");
								}else{
									list=new ArrayList<HashMap<String,String>>();
									personMap.put("email", list);
								}
								if(isNotNull(data)){
									map.put("email_data", data);
								}
							}else if(kind==3){
								if(personMap.containsKey("im")){
									list=personMap.get("im");
								}else{
									list=new ArrayList<HashMap<String,String>>();
									personMap.put("im", list);
								}
								if(isNotNull(data)){
									map.put("im_data", data);
								}
								if(isNotNull(aux_data)){
									map.put("auxdata", aux_data);
								}
							}else if(kind==2){
								if(personMap.containsKey("structuredPostal")){
									list=personMap.get("structuredPostal");
								}else{
									list=new ArrayList<HashMap<String,String>>();
									personMap.put("structuredPostal", list);
								}
								if(isNotNull(data)){
									map.put("formatted_address", data);
								}
							}
							if(isNotNull(label)){
								map.put("label", label);
							}
							map.put("type", String.valueOf(type));
							list.add(map);
						}while(b3.moveToNext());
					}
					b3.close();
					 ++current;
					 // The cast makes the division fractional. For example, person 3 of 12 reports
					 // 25; the whole backup maps onto 0 to 100.
					 mOnUpdateProgres.sendMessage((current/(float)count)*100,count,"联系人备份中......");
				}while (cursor.moveToNext());
				cursor.close();
				// Returning inside the try still runs the finally block, which closes the cursors
				// again.
				return count;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
			if(b1!=null){
				b1.close();
			}
			if(b2!=null){
				b2.close();
			}
			if(b3!=null){
				b3.close();
			}
		}

		// Reached when the person query gives no rows or a cursor is missing, or after an
		// exception.
		return -1;
	}
	
	/**
	 * 将Base64字符串解码为图片数据
	 */
	public static byte[] GetImage(String img){
		// img must not be null, since getBytes is called on it. The bytes use the platform default
		// charset, which is enough for Base64 text.
		return Base64.decodeBase64(img.getBytes());
	}
	
	/**
	 * 将图片数据编码为Base64字符串
	 */
	public static String GetImageStr(byte[] buffer){
		// Inverse of GetImage, and produces the string form that addAllContacts and
		// combineContacts pass back to GetImage.
		return new String(Base64.encodeBase64(buffer));
	}
	/**
	 * 删除所有的联系人以及相关数据
	 * 
	 */
	public void deleteAllContactsData() {
		// Deletes every row from each of the five tables with no selection, removing people and
		// all their details.
		context.getContentResolver().delete(Contacts.People.CONTENT_URI,null,null);
		context.getContentResolver().delete(Contacts.Phones.CONTENT_URI, null, null);
		context.getContentResolver().delete(Contacts.Photos.CONTENT_URI, null, null);
		context.getContentResolver().delete(Contacts.Organizations.CONTENT_URI, null, null);
		context.getContentResolver().delete(Contacts.ContactMethods.CONTENT_URI, null, null);
	}
	
	/**
	 * 进行联系人的恢复
	 * @param mOnUpdateProgres
	 */
	public int recoveryContacts(ContactsOperation.OnUpdateProgress mOnUpdateProgres,HashMap<String,HashMap<String,List<HashMap<String,String>>>> map) {
		// Runs the full restore in order: compare, then combine, then clear the caller's map.
		// Returns how many backup names matched device contacts, or -1 if any step threw.
		try{
			this.comparedNameWithDataBase(map,mOnUpdateProgres);
			// Read before combineContacts, because that call sets repeatdata to null.
			int repeatCount=(repeatdata!=null)?repeatdata.size():0;
			this.combineContacts(mOnUpdateProgres);
			// comparedNameWithDataBase has already cleared this map, so this clear normally finds
			// it empty.
			if(map!=null && map.size()>0){
				map.clear();
			}
			return repeatCount;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return -1;
	}
	
	
	
	
	public HashMap<String, HashMap<String, List<HashMap<String, String>>>> getPersonListMap() {
		// Returns the live field, not a copy, so changes by the caller show up in this instance.
		return personListMap;
	}

	public void setPersonListMap(
			HashMap<String, HashMap<String, List<HashMap<String, String>>>> personListMap) {
		// Replaces the map that later getAllContacts calls add to.
		this.personListMap = personListMap;
	}

	/**
	 * 非空非null判断
	 * @param value
	 * @return
	 */
	private boolean isNotNull(String value){
		// Returns false for null, empty and whitespace-only strings. For example, "  " trims to
		// empty and counts as blank.
		if(null==value||"".equals(value)||"".equals(value.trim())){
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * 
	 * 查询本地联系人信息
	 * 
	 * @return
	 */
	public ArrayList<ConstactVO> getAllContactsList() {
		// Lists people whose number column is not null, ordered by name with localized collation.
		// The send_to_voicemail column is passed to setEmail. If any row throws, the exception is
		// printed and only the rows added before it are returned.
		Cursor phones = null;
		ArrayList<ConstactVO> listDatas = new ArrayList<ConstactVO>();
		String columns[] = new String[] { Contacts.People._ID, Contacts.People.NAME,
				Contacts.People.NUMBER,"send_to_voicemail"};
		String select = "number is not null ";
		phones = context.getContentResolver().query(Contacts.People.CONTENT_URI, 
				columns, 
				select, null,
				Contacts.People.NAME+ " COLLATE LOCALIZED ASC");
		try {
			if (phones != null && phones.getCount() > 0) {				
				while (phones.moveToNext()) {
					ConstactVO constactVO=new ConstactVO();
					constactVO.setName(phones.getString(phones.getColumnIndex(Contacts.People.NAME)));
					String  phoneNum=phones.getString(phones.getColumnIndex(Contacts.People.NUMBER));
					// Hyphens are removed from the number, for example "555-1234" becomes
					// "5551234".
					phoneNum=phoneNum.replace("-", "");	
					constactVO.setPhone(phoneNum);
					constactVO.setEmail(phones.getString(phones.getColumnIndex("send_to_voicemail")));
					listDatas.add(constactVO);				
				}
				
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (phones != null) {
				phones.close();
			}
		}
		return listDatas;
	}
	
	
	/**
	 * Same query and mapping as getAllContactsList, but a row is kept only when the value read
	 * from send_to_voicemail is neither null nor empty.
	 */
	public ArrayList<ConstactVO> getAllContactsListByEmail() {
		Cursor phones = null;
		ArrayList<ConstactVO> listDatas = new ArrayList<ConstactVO>();
		String columns[] = new String[] { Contacts.People._ID, Contacts.People.NAME,
				Contacts.People.NUMBER,"send_to_voicemail"};
		String select = "number is not null ";
		phones = context.getContentResolver().query(Contacts.People.CONTENT_URI, 
				columns, 
				select, null,
				Contacts.People.NAME+ " COLLATE LOCALIZED ASC");
		try {
			if (phones != null && phones.getCount() > 0) {				
				while (phones.moveToNext()) {
					ConstactVO constactVO=new ConstactVO();
					constactVO.setName(phones.getString(phones.getColumnIndex(Contacts.People.NAME)));
					String  phoneNum=phones.getString(phones.getColumnIndex(Contacts.People.NUMBER));
					phoneNum=phoneNum.replace("-", "");	
					constactVO.setPhone(phoneNum);
					String email=phones.getString(phones.getColumnIndex("send_to_voicemail"));
					constactVO.setEmail(email);
					// A whitespace-only value passes this check, unlike isNotNull.
					if(email!=null&&!"".equals(email)){
						listDatas.add(constactVO);
					}
					
				}
				
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (phones != null) {
				phones.close();
			}
		}
		return listDatas;
	}
	
	
	/**
	 * Returns name and number as the map keys "name" and "tel" for people with a non-null number,
	 * sorted by localized name; unlike the two lists above, the number keeps its hyphens.
	 */
	public ArrayList<HashMap<String, String>> getAllContactsWithPhoneNumberList() {
		Cursor phones = null;
		ArrayList<HashMap<String, String>> listDatas = new ArrayList<HashMap<String, String>>();
		String columns[] = new String[] { Contacts.People._ID, Contacts.People.NAME,
				Contacts.People.NUMBER};
		String select = "number is not null ";
		phones = context.getContentResolver().query(Contacts.People.CONTENT_URI, 
				columns, 
				select, null,
				Contacts.People.NAME+ " COLLATE LOCALIZED ASC");
		try {
			if (phones != null && phones.getCount() > 0) {				
				while (phones.moveToNext()) {
					HashMap<String,String> map=new HashMap<String,String>();
					map.put("name", phones.getString(phones.getColumnIndex(Contacts.People.NAME)));
					map.put("tel", phones.getString(phones.getColumnIndex(Contacts.People.NUMBER)));
					listDatas.add(map);				
				}
				
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (phones != null) {
				phones.close();
			}
		}
		return listDatas;
	}

}
