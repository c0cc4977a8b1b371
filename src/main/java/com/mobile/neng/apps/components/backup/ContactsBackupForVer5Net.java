/*
 * Backs up the device's contacts into nested maps and restores them from maps of the same shape
 * through the Android ContentResolver. The map shape is display name → item type token ("name",
 * "phone", "email" and so on) → list of field maps, each holding one data row's fields under fixed
 * string keys. getAllContacts fills personListMap from the contact and data tables.
 * recoveryContacts calls comparedNameWithDataBase first, which splits the input into repeatdata
 * and unrepeatdata by display name, and then combineContacts. That call batch-inserts whole new
 * contacts for unrepeated names and, for repeated names, inserts only items the device lacks. The
 * list methods and getAllContactsAmount are separate read-only queries.
 */
package com.mobile.neng.apps.components.backup;

import org.apache.commons.codec.binary.Base64;

import android.content.ContentProviderOperation;
import android.content.ContentProviderOperation.Builder;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.mobile.neng.apps.components.backup.ContactsOperation.OnUpdateProgress;
import com.mobile.neng.apps.vo.ConstactVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ContactsBackupForVer5Net {

	
	
	/**
	 * Source of the ContentResolver used by every query, insert, delete and batch in this class.
	 */
	private Context context;
	
	// 保存重复的
	HashMap<String, HashMap<String, List<HashMap<String, String>>>> repeatdata = new HashMap<String, HashMap<String,List<HashMap<String,String>>>>();
	
	//保存unrepeat的数据	
	HashMap<String,HashMap<String,List<HashMap<String,String>>>> unrepeatdata = new HashMap<String, HashMap<String,List<HashMap<String,String>>>>();
	
    /**
     * Set to the number of incoming names when comparedNameWithDataBase finds device names to
     * compare against.
     */
    int totalAmount = 0;  //获取通讯录的总个数
	
    //保存的联系人列表
    HashMap<String,HashMap<String,List<HashMap<String,String>>>> personListMap = new HashMap<String, HashMap<String,List<HashMap<String,String>>>>();
	
	public ContactsBackupForVer5Net(Context context){
		this.context = context;
	}
	
	/**
	 * Decodes a Base64 string with Commons Codec, using the platform default charset to get its
	 * bytes; addAllContacts uses it to rebuild photo bytes.
	 */
	public static byte[] GetImage(String data){
	   return Base64.decodeBase64(data.getBytes());
	}
	
	/**
	 * Encodes raw bytes to a Base64 string with Commons Codec, the inverse of GetImage.
	 */
	public static String GetImageStr(byte[] data){
		   return new String(Base64.encodeBase64(data));
	}

	/**
	 * Applies one batch of contact operations. Any exception is printed and turned into false, so
	 * a failed batch never stops the caller; the batch as a whole is applied by the provider, not
	 * row by row here.
	 */
	private boolean contactEntryRecover(ArrayList<ContentProviderOperation> operations){
		boolean success = true;
		try {
			context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, operations);
		} catch (Exception e) {
			success = false;
			e.printStackTrace();
		}
		return success;
	}
	
	/**
	 * 判断是否为空
	 * @param str
	 * @return true为不空，false为空
	 */
	private boolean isNotNull(String str){
		// Returns true only for text with a non-blank character; for example null, "" and "   "
		// all return false, and " a " returns true.
		if(null != str && !"".equals(str) && !"".equals(str.trim())){
			return true;
		}
		return false;
	}
	
	/**
	 * Restores every person in values as a new raw contact. Each person gets its own operation
	 * list: a RawContacts insert at index 0, then one Data insert per field map, each linked back
	 * to index 0. Progress runs from 40 to 100; startProgress is counted up per person and
	 * maxProgress is the total used as the divisor. The input map is emptied at the end.
	 */
	public void addAllContacts(HashMap<String, HashMap<String, List<HashMap<String, String>>>> values, OnUpdateProgress listener,int startProgress,float maxProgress){
		// An empty map sends no progress messages but still reaches the clear step below.
		if(!values.isEmpty()){
			Set<String> key = values.keySet();
			for (String perName : key) {
				// A new list per person, so a failing batch loses only that person's rows and the
				// back reference index 0 always points at that person's raw contact.
				ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
				HashMap<String, List<HashMap<String, String>>> map = values.get(perName);
				Set<String> mapKey = map.keySet();
				Iterator<String> it = mapKey.iterator();
				
				// Must stay the first operation: every Data insert below uses
				// withValueBackReference(..., 0) to take the raw contact id from this insert's
				// result. Account type and name are set to null.
				ContentProviderOperation op = ContentProviderOperation.newInsert(RawContacts.CONTENT_URI).withValue(RawContacts.ACCOUNT_TYPE, null).withValue(RawContacts.ACCOUNT_NAME, null).build();
				operations.add(op);
				// Type tokens with no matching branch, such as "id" or a raw MIME string kept by
				// getAllContacts, are skipped, so their entries are not restored.
				while(it.hasNext()){
					String type = it.next();
					List<HashMap<String, String>> datas = map.get(type);
					for (HashMap<String, String> data : datas) {
						if(type.equals("name")){
							// One StructuredName row per field map; the raw contact id comes from
							// the result of operation 0.
							Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
								.withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,0)
								.withValue(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
							Set<String> nameSet = data.keySet();
							// Copies only recognised keys onto the builder; any other key is
							// skipped, so a map with no known key still inserts a row with only
							// the MIME type and raw contact id.
							for (String nameType : nameSet) {
								String dataName = data.get(nameType);
								if(nameType.equals("display_name")){
									builder.withValue(StructuredName.DISPLAY_NAME, dataName);
								}else if(nameType.equals("given_name")){
									builder.withValue(StructuredName.GIVEN_NAME, dataName);
								}else if(nameType.equals("family_name")){
									builder.withValue(StructuredName.FAMILY_NAME, dataName);
								}else if(nameType.equals("prefix")){
									builder.withValue(StructuredName.PREFIX, dataName);
								}else if(nameType.equals("middle_name")){
									builder.withValue(StructuredName.MIDDLE_NAME, dataName);
								}else if(nameType.equals("suffix")){
									builder.withValue(StructuredName.SUFFIX, dataName);
								}else if(nameType.equals("phonetic_given_name")){
									builder.withValue(StructuredName.PHONETIC_GIVEN_NAME, dataName);
								}else if(nameType.equals("phonetic_middle_name")){
									builder.withValue(StructuredName.PHONETIC_MIDDLE_NAME, dataName);
								}else if(nameType.equals("phonetic_family_name")){
									builder.withValue(StructuredName.PHONETIC_FAMILY_NAME, dataName);
								}else {
									continue;
								}
							}
							ContentProviderOperation opt = builder.build();
							operations.add(opt);
						}else if(type.equals("phone")){
							// Phone rows: "number", "type" and "label" map to NUMBER, TYPE and
							// LABEL. The type is passed as the string stored in the backup, such
							// as "2".
							Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,0)
							.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
							Set<String> setKeys = data.keySet();
							for (String setKey : setKeys) {
								String dataName = data.get(setKey);
								if(setKey.equals("number")){
									builder.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, dataName);
								}else if(setKey.equals("type")){
									builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,dataName);
								}else if(setKey.equals("label")){
									builder.withValue(ContactsContract.CommonDataKinds.Phone.LABEL,dataName);
								}else {
									continue;
								}
							}
							ContentProviderOperation pho = builder.build();
							operations.add(pho);
						}else if(type.equals("email")){
							// Email rows: the address comes from the "email_data" key and is
							// written to Email.DATA.
							Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,0)
							.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);

							Set<String> setKeys = data.keySet();
							for (String setKey : setKeys) {
								String dataName = data.get(setKey);
								if(setKey.equals("email_data")){
									builder.withValue(ContactsContract.CommonDataKinds.Email.DATA, dataName);
								}else if(setKey.equals("type")){
									builder.withValue(ContactsContract.CommonDataKinds.Email.TYPE,dataName);
								}else if(setKey.equals("label")){
									builder.withValue(ContactsContract.CommonDataKinds.Email.LABEL,dataName);
								}else {
									continue;
								}
							}
							ContentProviderOperation emailPho = builder.build();
							operations.add(emailPho);
						}else if(type.equals("organization")){
							// Organization rows carry up to nine fields; keys absent from the map
							// leave the column unset.
							Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(ContactsContract.CommonDataKinds.Organization.RAW_CONTACT_ID,0)
							.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);

							Set<String> setKeys = data.keySet();
							for (String setKey : setKeys) {
								String dataName = data.get(setKey);
								if(setKey.equals("company")){
									builder.withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, dataName);
								}else if(setKey.equals("type")){
									builder.withValue(ContactsContract.CommonDataKinds.Organization.TYPE,dataName);
								}else if(setKey.equals("label")){
									builder.withValue(ContactsContract.CommonDataKinds.Organization.LABEL,dataName);
								}else if(setKey.equals("title")){
									builder.withValue(ContactsContract.CommonDataKinds.Organization.TITLE,dataName);
								}else if(setKey.equals("department")){
									builder.withValue(ContactsContract.CommonDataKinds.Organization.DEPARTMENT,dataName);
								}else if(setKey.equals("job_description")){
									builder.withValue(ContactsContract.CommonDataKinds.Organization.JOB_DESCRIPTION,dataName);
								}else if(setKey.equals("symbol")){
									builder.withValue(ContactsContract.CommonDataKinds.Organization.SYMBOL,dataName);
								}else if(setKey.equals("phonetic_name")){
									builder.withValue(ContactsContract.CommonDataKinds.Organization.PHONETIC_NAME,dataName);
								}else if(setKey.equals("office_location")){
									builder.withValue(ContactsContract.CommonDataKinds.Organization.OFFICE_LOCATION,dataName);
								}else {
									continue;
								}
							}
							ContentProviderOperation organizationPho = builder.build();
							operations.add(organizationPho);
						}else if(type.equals("im")){
							// IM rows: "im_data", "type", "label", "protocol" and
							// "custom_protocol" are copied; protocol values stay strings here.
							Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(ContactsContract.CommonDataKinds.Im.RAW_CONTACT_ID,0)
							.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE);

							Set<String> setKeys = data.keySet();
							for (String setKey : setKeys) {
								String dataName = data.get(setKey);
								if(setKey.equals("im_data")){
									builder.withValue(ContactsContract.CommonDataKinds.Im.DATA, dataName);
								}else if(setKey.equals("type")){
									builder.withValue(ContactsContract.CommonDataKinds.Im.TYPE,dataName);
								}else if(setKey.equals("label")){
									builder.withValue(ContactsContract.CommonDataKinds.Im.LABEL,dataName);
								}else if(setKey.equals("protocol")){
									builder.withValue(ContactsContract.CommonDataKinds.Im.PROTOCOL,dataName);
								}else if(setKey.equals("custom_protocol")){
									builder.withValue(ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL,dataName);
								}else {
									continue;
								}
							}
							ContentProviderOperation imPho = builder.build();
							operations.add(imPho);
						}else if(type.equals("nickname")){
							// Nickname rows take the name from the "nick_name" key.
							Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(ContactsContract.CommonDataKinds.Nickname.RAW_CONTACT_ID,0)
							.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE);

							Set<String> setKeys = data.keySet();
							for (String setKey : setKeys) {
								String dataName = data.get(setKey);
								if(setKey.equals("nick_name")){
									builder.withValue(ContactsContract.CommonDataKinds.Nickname.NAME, dataName);
								}else if(setKey.equals("type")){
									builder.withValue(ContactsContract.CommonDataKinds.Nickname.TYPE,dataName);
								}else if(setKey.equals("label")){
									builder.withValue(ContactsContract.CommonDataKinds.Nickname.LABEL,dataName);
								}else {
									continue;
								}
							}
							ContentProviderOperation nickNamePho = builder.build();
							operations.add(nickNamePho);
						}else if(type.equals("note")){
							// Note rows have a single "note" key; every other key is ignored.
							Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(ContactsContract.CommonDataKinds.Note.RAW_CONTACT_ID,0)
							.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE);
							
							Set<String> setKeys = data.keySet();
							for (String setKey : setKeys) {
								String dataName = data.get(setKey);
								if(setKey.equals("note")){
									builder.withValue(ContactsContract.CommonDataKinds.Note.NOTE, dataName);
								}else {
									continue;
								}
							}
							ContentProviderOperation notePho = builder.build();
							operations.add(notePho);
						}else if(type.equals("structuredPostal")){
							// Postal rows copy the formatted address and each structured part that
							// is present in the map.
							Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(ContactsContract.CommonDataKinds.StructuredPostal.RAW_CONTACT_ID,0)
							.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE);

							Set<String> setKeys = data.keySet();
							for (String setKey : setKeys) {
								String dataName = data.get(setKey);
								if(setKey.equals("formatted_address")){
									builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, dataName);
								}else if(setKey.equals("type")){
									builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE,dataName);
								}else if(setKey.equals("label")){
									builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.LABEL,dataName);
								}else if(setKey.equals("street")){
									builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.STREET,dataName);
								}else if(setKey.equals("pobox")){
									builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.POBOX,dataName);
								}else if(setKey.equals("neighborhood")){
									builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD,dataName);
								}else if(setKey.equals("city")){
									builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.CITY,dataName);
								}else if(setKey.equals("region")){
									builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.REGION,dataName);
								}else if(setKey.equals("postcode")){
									builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE,dataName);
								}else if(setKey.equals("country")){
									builder.withValue(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY,dataName);
								}else {
									continue;
								}
							}
							ContentProviderOperation structuredPostalPho = builder.build();
							operations.add(structuredPostalPho);
						}else if(type.equals("website")){
							// Website rows take the address from "url" plus optional type and
							// label.
							Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(ContactsContract.CommonDataKinds.Website.RAW_CONTACT_ID,0)
							.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);

							Set<String> setKeys = data.keySet();
							for (String setKey : setKeys) {
								String dataName = data.get(setKey);
								if(setKey.equals("url")){
									builder.withValue(ContactsContract.CommonDataKinds.Website.URL, dataName);
								}else if(setKey.equals("type")){
									builder.withValue(ContactsContract.CommonDataKinds.Website.TYPE,dataName);
								}else if(setKey.equals("label")){
									builder.withValue(ContactsContract.CommonDataKinds.Website.LABEL,dataName);
								}else {
									continue;
								}
							}
							ContentProviderOperation websitePho = builder.build();
							operations.add(websitePho);
						}else if(type.equals("event")){
							// Event rows take the date text from "start_date", the key
							// getAllContacts stores the event's data1 under.
							Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(ContactsContract.CommonDataKinds.Event.RAW_CONTACT_ID,0)
							.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE);

							Set<String> setKeys = data.keySet();
							for (String setKey : setKeys) {
								String dataName = data.get(setKey);
								if(setKey.equals("start_date")){
									builder.withValue(ContactsContract.CommonDataKinds.Event.START_DATE, dataName);
								}else if(setKey.equals("type")){
									builder.withValue(ContactsContract.CommonDataKinds.Event.TYPE,dataName);
								}else if(setKey.equals("label")){
									builder.withValue(ContactsContract.CommonDataKinds.Event.LABEL,dataName);
								}else {
									continue;
								}
							}
							ContentProviderOperation eventPho = builder.build();
							operations.add(eventPho);
						}else if(type.equals("relation")){
							// Relation rows read the related name from the "name" key, which is
							// where getAllContacts stores a relation's data1.
							Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(ContactsContract.CommonDataKinds.Relation.RAW_CONTACT_ID,0)
							.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE);

							Set<String> setKeys = data.keySet();
							for (String setKey : setKeys) {
								String dataName = data.get(setKey);
								if(setKey.equals("name")){
									builder.withValue(ContactsContract.CommonDataKinds.Relation.DATA, dataName);
								}else if(setKey.equals("type")){
									builder.withValue(ContactsContract.CommonDataKinds.Relation.TYPE,dataName);
								}else if(setKey.equals("label")){
									builder.withValue(ContactsContract.CommonDataKinds.Relation.LABEL,dataName);
								}else {			
									continue;
								}
							}
							ContentProviderOperation relationPho = builder.build();
							operations.add(relationPho);
						}else if(type.equals("photo")){
							// Photo rows only get image bytes when the map has a "photo" key;
							// getAllContacts stores an empty map for photos, and that still yields
							// a Photo row with no image.
							Builder builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
							.withValueBackReference(ContactsContract.CommonDataKinds.Photo.RAW_CONTACT_ID,0)
							.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
							Set<String> nameSet = data.keySet();
							for (String nameType : nameSet) {
								String dataName = data.get(nameType);
								if(nameType.equals("photo")){
									// The stored value is Base64 text and is decoded to bytes
									// before insert.
									builder.withValue(Photo.PHOTO, GetImage(dataName));
								}else {
									continue;
								}
							}
							ContentProviderOperation photoPho = builder.build();
							operations.add(photoPho);
						}
					}
				}
				// The returned flag is not checked; a failed person still advances progress below.
				contactEntryRecover(operations);
				startProgress++;
				// Maps progress into 40..100. With maxProgress 10, after the third person
				// startProgress is 3 and the value is 3/10*60+40 = 58; the float divisor keeps the
				// fraction.
				listener.sendMessage((startProgress/maxProgress)*60+40, (int)maxProgress, "联系人恢复中......");
			}
		}
		// The caller's map is emptied after all batches; in recoveryContacts this can be the very
		// map passed in when unrepeatdata aliases it.
		if(null != values && values.size()>0){
			values.clear();
		}
	}
	
	// 合并重复数据
	public void combineContacts(OnUpdateProgress listener){
		
		// Restores both groups. Unrepeated names go through addAllContacts first; then a snapshot
		// of device data is taken and, for each repeated name, every backup item whose key value
		// is not already on the device is inserted into each matching raw contact. count continues
		// from the unrepeated total so the second phase carries progress on toward 100.
		int count = 0;
		float maxProgress = 0;
		if(null != repeatdata && repeatdata.size()>0){
			// The progress total is the number of repeated plus unrepeated names; for example 3
			// repeated and 7 unrepeated give 10.
			maxProgress += repeatdata.size();
		}
		if(null != unrepeatdata && unrepeatdata.size()>0){
			maxProgress += unrepeatdata.size();
			// Starting count at the unrepeated total makes repeated-name progress continue where
			// addAllContacts stopped; with 7 of 10 done, the first repeated name reports
			// 8/10*60+40 = 88.
			count = unrepeatdata.size();
			// Runs before the snapshot below, so contacts inserted here are already part of the
			// device data that the repeated names are compared against.
			addAllContacts(unrepeatdata, listener,0,maxProgress);
		}
		
		// 获取系统库中以提供的第一个列为key的集合
		HashMap<String,HashMap<String,List<String>>> dataMaps = getComparedDataFromDataBase();
		// With no device data or no repeated names the merge phase is skipped entirely and neither
		// is progress sent for it.
		if(!dataMaps.isEmpty() && !repeatdata.isEmpty()){
			Set<String> set = repeatdata.keySet();
			for (String perPerson : set) {
				// Only names present in the snapshot are merged; a name missing from it is still
				// counted for progress.
				if(dataMaps.containsKey(perPerson)){
					HashMap<String,List<String>> map = dataMaps.get(perPerson);
					
					// 开始重复数据比较
					boolean flag = false;
					HashMap<String, List<HashMap<String, String>>> perMap = repeatdata.get(perPerson);
					// 获取该联系人所有重复数据项
					Set<String> preSet = perMap.keySet();
					for (String itemType : preSet) {
						// 若存在重复数据项结束循环
						if(flag){
							break;
						}
						// The "id" list is skipped here; types the device lacks for this name
						// are compared against an empty list.
						if(!itemType.equals("id")){
							// Raw contact ids added by comparedNameWithDataBase; they are the
							// targets of each insert below.
							List<HashMap<String, String>> ids = perMap.get("id");
							List<String> typeDatas = map.containsKey(itemType) ? map.get(itemType) : new ArrayList<String>();
							List<HashMap<String, String>> perTypeDatas = perMap.get(itemType);
							for (HashMap<String, String> perData : perTypeDatas) {
								// 要比较的item(http/email...)
								String item = "";
								// Picks the one field whose value decides if an item already
								// exists, e.g. "number" for phones. Types not listed, such as
								// "photo", leave item as "", so their entries fail the containsKey
								// check and are skipped.
								if(itemType.equals("name")){
									item = "display_name";
								}else if(itemType.equals("phone")){
									item = "number";
								}else if(itemType.equals("structuredPostal")){
									item = "formatted_address";
								}else if(itemType.equals("email")){
									item = "email_data";
								}else if(itemType.equals("organization")){
									item = "company";
								}else if(itemType.equals("im")){
									item = "im_data";
								}else if(itemType.equals("nickname")){
									item = "nick_name";
								}else if(itemType.equals("note")){
									item = "note";
								}else if(itemType.equals("website")){
									item = "url";
								}else if(itemType.equals("event")){
									item = "start_date";
								}else if(itemType.equals("relation")){
									item = "name";
								}
								// An entry without its key field, such as a phone map with no
								// "number", is never compared or inserted.
								if(perData.containsKey(item)){
									String itemData = perData.get(item);
									// 比较item值
									int count1 = 0;
									// Counts device values that differ until one matches. Device
									// phones ["123","456"]: backup "789" ends with count1 = 2,
									// backup "456" stops with count1 = 1.
									for (String typeData : typeDatas) {
										if(!itemData.equals(typeData)){
											count1++;
										}else {
											break;
										}
									}
									// count1 equals the list size only when nothing matched; an
									// empty device list gives 0 == 0, so the item is inserted.
									if(count1 == typeDatas.size()){
										// 便利id
										if(!ids.isEmpty()){
										// Inserts one copy of the item into every raw contact id
										// listed for this name; two ids mean two inserted rows.
										for (HashMap<String, String> id : ids) {
											// new 一个map集合，为存放itemdata
				                            Set<String> perMapKey = perData.keySet();
				                            Iterator<String> perMapIt = perMapKey.iterator();
				                            ContentValues cv = new ContentValues();
				                            // The id is a decimal string built by
				                            // comparedNameWithDataBase; it becomes the
				                            // RAW_CONTACT_ID of the new data row.
				                            cv.put(Data.RAW_CONTACT_ID, id.get("id"));
				                            
				                            // Each type branch sets the MIME type and copies its
				                            // recognised keys. "name" has no branch here, so a
				                            // differing name is compared but never written.
				                            if(itemType.equals("phone")){
				                            	cv.put(Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
				                            	while(perMapIt.hasNext()){
				                            		String key = perMapIt.next();
				                            		String value = perData.get(key);
				                            		if(key.equals("number")){
				                            			cv.put(ContactsContract.CommonDataKinds.Phone.NUMBER, value);
				                            		}else if(key.equals("type")){
				                            			cv.put(ContactsContract.CommonDataKinds.Phone.TYPE, value);
				                            		}else if(key.equals("label")){
				                            			cv.put(ContactsContract.CommonDataKinds.Phone.LABEL, value);
				                            		}else {
				    									continue;
				    								}
				                            	}
				                            	// A single insert per item and raw contact, not a
				                            	// batch; each row is written on its own.
				                            	context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, cv);
				                            }else if(itemType.equals("structuredPostal")){
				                            	// Postal items copy the same fields that
				                            	// addAllContacts restores for new contacts.
				                            	cv.put(Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE);
				                            	while(perMapIt.hasNext()){
				                            		String key = perMapIt.next();
				                            		String value = perData.get(key);
				                            		if(key.equals("formatted_address")){
				                            			cv.put(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, value);
				                            		}else if(key.equals("type")){
				                            			cv.put(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, value);
				                            		}else if(key.equals("label")){
				                            			cv.put(ContactsContract.CommonDataKinds.StructuredPostal.LABEL, value);
				                            		}else if(key.equals("street")){
				                            			cv.put(ContactsContract.CommonDataKinds.StructuredPostal.STREET, value);
				                            		}else if(key.equals("pobox")){
				                            			cv.put(ContactsContract.CommonDataKinds.StructuredPostal.POBOX, value);
				                            		}else if(key.equals("neighborhood")){
				                            			cv.put(ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD, value);
				                            		}else if(key.equals("city")){
				                            			cv.put(ContactsContract.CommonDataKinds.StructuredPostal.CITY, value);
				                            		}else if(key.equals("region")){
				                            			cv.put(ContactsContract.CommonDataKinds.StructuredPostal.REGION, value);
				                            		}else if(key.equals("postcode")){
				                            			cv.put(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE, value);
				                            		}else if(key.equals("country")){
				                            			cv.put(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY, value);
				                            		}else {
				    									continue;
				    								}
				                            	}
				                            	context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, cv);
				                            }else if(itemType.equals("email")){
				                            	// Email items copy address, type and label, matching
				                            	// the keys getAllContacts writes.
				                            	cv.put(Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
				                            	while(perMapIt.hasNext()){
				                            		String key = perMapIt.next();
				                            		String value = perData.get(key);
				                            		if(key.equals("email_data")){
				                            			cv.put(ContactsContract.CommonDataKinds.Email.DATA, value);
				                            		}else if(key.equals("type")){
				                            			cv.put(ContactsContract.CommonDataKinds.Email.TYPE, value);
				                            		}else if(key.equals("label")){
				                            			cv.put(ContactsContract.CommonDataKinds.Email.LABEL, value);
				                            		}else {
				    									continue;
				    								}
				                            	}
				                            	context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, cv);
				                            }else if(itemType.equals("organization")){
				                            	// Organization items copy the company and every
				                            	// other stored organization field.
				                            	cv.put(Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
				                            	while(perMapIt.hasNext()){
				                            		String key = perMapIt.next();
				                            		String value = perData.get(key);
				                            		if(key.equals("company")){
				                            			cv.put(ContactsContract.CommonDataKinds.Organization.COMPANY, value);
				                            		}else if(key.equals("type")){
				                            			cv.put(ContactsContract.CommonDataKinds.Organization.TYPE, value);
				                            		}else if(key.equals("label")){
				                            			cv.put(ContactsContract.CommonDataKinds.Organization.LABEL, value);
				                            		}else if(key.equals("title")){
				                            			cv.put(ContactsContract.CommonDataKinds.Organization.TITLE, value);
				                            		}else if(key.equals("department")){
				                            			cv.put(ContactsContract.CommonDataKinds.Organization.DEPARTMENT, value);
				                            		}else if(key.equals("job_description")){
				                            			cv.put(ContactsContract.CommonDataKinds.Organization.JOB_DESCRIPTION, value);
				                            		}else if(key.equals("symbol")){
				                            			cv.put(ContactsContract.CommonDataKinds.Organization.SYMBOL, value);
				                            		}else if(key.equals("phonetic_name")){
				                            			cv.put(ContactsContract.CommonDataKinds.Organization.PHONETIC_NAME, value);
				                            		}else if(key.equals("office_location")){
				                            			cv.put(ContactsContract.CommonDataKinds.Organization.OFFICE_LOCATION, value);
				                            		}else {
				    									continue;
				    								}
				                            	}
				                            	context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, cv);
				                            }else if(itemType.equals("im")){
				                            	// IM items include protocol and custom protocol when
				                            	// the backup has them.
				                            	cv.put(Data.MIMETYPE, ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE);
				                            	while(perMapIt.hasNext()){
				                            		String key = perMapIt.next();
				                            		String value = perData.get(key);
				                            		if(key.equals("im_data")){
				                            			cv.put(ContactsContract.CommonDataKinds.Im.DATA, value);
				                            		}else if(key.equals("type")){
				                            			cv.put(ContactsContract.CommonDataKinds.Im.TYPE, value);
				                            		}else if(key.equals("label")){
				                            			cv.put(ContactsContract.CommonDataKinds.Im.LABEL, value);
				                            		}else if(key.equals("protocol")){
				                            			cv.put(ContactsContract.CommonDataKinds.Im.PROTOCOL, value);
				                            		}else if(key.equals("custom_protocol")){
				                            			cv.put(ContactsContract.CommonDataKinds.Im.CUSTOM_PROTOCOL, value);
				                            		}else {
				    									continue;
				    								}
				                            	}
				                            	context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, cv);
				                            }else if(itemType.equals("nickname")){
				                            	// Nickname items copy the name from "nick_name".
				                            	cv.put(Data.MIMETYPE, ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE);
				                            	while(perMapIt.hasNext()){
				                            		String key = perMapIt.next();
				                            		String value = perData.get(key);
				                            		if(key.equals("nick_name")){
				                            			cv.put(ContactsContract.CommonDataKinds.Nickname.NAME, value);
				                            		}else if(key.equals("type")){
				                            			cv.put(ContactsContract.CommonDataKinds.Nickname.TYPE, value);
				                            		}else if(key.equals("label")){
				                            			cv.put(ContactsContract.CommonDataKinds.Nickname.LABEL, value);
				                            		}else {
				    									continue;
				    								}
				                            	}
				                            	context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, cv);
				                            }else if(itemType.equals("note")){
				                            	// Note items carry only the note text.
				                            	cv.put(Data.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE);
				                            	while(perMapIt.hasNext()){
				                            		String key = perMapIt.next();
				                            		String value = perData.get(key);
				                            		if(key.equals("note")){
				                            			cv.put(ContactsContract.CommonDataKinds.Note.NOTE, value);
				                            		}else {
				    									continue;
				    								}
				                            	}
				                            	context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, cv);
				                            }else if(itemType.equals("website")){
				                            	// Website items copy url, type and label.
				                            	cv.put(Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
				                            	while(perMapIt.hasNext()){
				                            		String key = perMapIt.next();
				                            		String value = perData.get(key);
				                            		if(key.equals("url")){
				                            			cv.put(ContactsContract.CommonDataKinds.Website.URL, value);
				                            		}else if(key.equals("type")){
				                            			cv.put(ContactsContract.CommonDataKinds.Website.TYPE, value);
				                            		}else if(key.equals("label")){
				                            			cv.put(ContactsContract.CommonDataKinds.Website.LABEL, value);
				                            		}else {
				    									continue;
				    								}
				                            	}
				                            	context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, cv);
				                            }else if(itemType.equals("event")){
				                            	// Event items copy the date text from "start_date".
				                            	cv.put(Data.MIMETYPE, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE);
				                            	while(perMapIt.hasNext()){
				                            		String key = perMapIt.next();
				                            		String value = perData.get(key);
				                            		if(key.equals("start_date")){
				                            			cv.put(ContactsContract.CommonDataKinds.Event.START_DATE, value);
				                            		}else if(key.equals("type")){
				                            			cv.put(ContactsContract.CommonDataKinds.Event.TYPE, value);
				                            		}else if(key.equals("label")){
				                            			cv.put(ContactsContract.CommonDataKinds.Event.LABEL, value);
				                            		}else {
				    									continue;
				    								}
				                            	}
				                            	context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, cv);
				                            }else if(itemType.equals("relation")){
				                            	// Relation items read the related name from the
				                            	// "name" key.
				                            	cv.put(Data.MIMETYPE, ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE);
				                            	while(perMapIt.hasNext()){
				                            		String key = perMapIt.next();
				                            		String value = perData.get(key);
				                            		if(key.equals("name")){
				                            			cv.put(ContactsContract.CommonDataKinds.Relation.NAME, value);
				                            		}else if(key.equals("type")){
				                            			cv.put(ContactsContract.CommonDataKinds.Relation.TYPE, value);
				                            		}else if(key.equals("label")){
				                            			cv.put(ContactsContract.CommonDataKinds.Relation.LABEL, value);
				                            		}else {
				    									continue;
				    								}
				                            	}
				                            	context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, cv);
				                            }
				                         }
										}
									}
								}else {
									continue;
								}
							}
						}else {
							continue;
						}
					}
				}
				// Counted once per repeated name, whether or not anything was inserted for it.
				count++;
				// Same 40..100 mapping as addAllContacts; with maxProgress 10 and count 10 this
				// reports 100.
				listener.sendMessage((count/maxProgress)*60+40, (int)maxProgress, "联系人恢复中......");
			}
		}
		// Both maps are released here and replaced with empty maps for the next run.
		if(null != unrepeatdata){
			unrepeatdata.clear();
			unrepeatdata = new HashMap<String, HashMap<String,List<HashMap<String,String>>>>();
		}
		if(null != repeatdata){
			repeatdata.clear();
			repeatdata = new HashMap<String, HashMap<String,List<HashMap<String,String>>>>();
		}
	}
	
	// 比对相同名称
	public void comparedNameWithDataBase(HashMap<String, HashMap<String, List<HashMap<String, String>>>> values,OnUpdateProgress listener){
		// Splits values into names already on the device and new names. It first builds display
		// name → raw contact ids from every data row, then sorts each incoming name into
		// repeatdata, with its ids appended, or unrepeatdata. Progress runs from 30 to 40.
		int count = 0;
		// Starts as the number of incoming names; the data row count is added below, e.g. 5 names
		// and 20 rows give 25.
		float maxProgress = 0 + values.size(); // 根据数据大小修改进度条
		
		// 获取系统库中所有名称并以名称为key
		HashMap<String, List<Integer>> nameWithIDMap = new HashMap<>();
		
		// 得到所有联系人列表
		Uri uri = ContactsContract.Data.CONTENT_URI;
		// Raw column names; the Data table exposes the contact's display name on each data row.
		String[] projection = new String[] {"display_name","raw_contact_id"};
		// Every Data row is read, with no filter, and a raw contact has one row per data item. Each
		// raw_contact_id is listed only once per name, and combineContacts later inserts once per
		// listed id.
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
		// A null cursor leaves the map empty, so every incoming name is treated as new.
		if(null != cursor){
			if(cursor.getCount()>0){
				maxProgress += cursor.getCount();
				cursor.moveToFirst();
				do {
					// A null display name is kept as a null key, which HashMap allows.
					String name = cursor.getString(cursor.getColumnIndex("display_name"));
					int id = cursor.getInt(cursor.getColumnIndex("raw_contact_id"));
					// Lists each raw contact id once per name even though a raw contact has many
					// data rows.
					if(nameWithIDMap.containsKey(name)){
						List<Integer> ids = nameWithIDMap.get(name);
						if(!ids.contains(id)){
							ids.add(id);
						}
						nameWithIDMap.put(name, ids);
					}else {
						List<Integer> ids = new ArrayList<Integer>();
						ids.add(id);
						nameWithIDMap.put(name, ids);
					}
					count++;
					// Reading rows advances progress within 30..40; after 20 of 25 units it
					// reports 20/25*10+30 = 38.
					listener.sendMessage((count/maxProgress)*10+30, (int)maxProgress, "联系人恢复中......");
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		
		// 接下来进行比对
		if(!nameWithIDMap.isEmpty()){
			// Runs only when the device produced at least one name.
			totalAmount = values.size();
			Set<String> key = values.keySet();
			for (String perName : key) {
				// Matching is by exact display name string; any difference in spacing or case
				// makes the name new.
				if(nameWithIDMap.containsKey(perName)){
					List<Integer> ids = nameWithIDMap.get(perName);
					if(null!=ids&&ids.size()>0){
						HashMap<String, List<HashMap<String, String>>> treePersonDatas = values.get(perName);
						List<HashMap<String, String>> list = new ArrayList<HashMap<String,String>>();
						// Reuses an existing "id" list if the person map already has one, so ids
						// are appended to it. This changes the caller's inner map in place.
						if(!treePersonDatas.containsKey("id")){
							treePersonDatas.put("id", list);
						}else {
							list = treePersonDatas.get("id");
						}
						// 过滤重复数据(数据库中)
						for (Integer integer : ids) {
							HashMap<String, String> idMap = new HashMap<String, String>();
							idMap.put("id", integer.toString());
							list.add(idMap);
						}
						
						// Stores the same inner map object, not a copy, so clearing values below
						// does not empty it.
						repeatdata.put(perName, treePersonDatas);
					}
				}else {
					// New names keep the caller's inner map as well.
					unrepeatdata.put(perName, values.get(perName));
				}
				count++;
				// Continues the count from the row phase; the last name brings progress to 40.
				listener.sendMessage((count/maxProgress)*10+30, (int)maxProgress, "联系人恢复中......");
			}
			// Only the outer map is cleared; the person maps now held by repeatdata and
			// unrepeatdata remain intact.
			if(null != values && values.size()>0){
				values.clear();
			}
		}else {
			// With no device names the progress jumps to 40 and the whole input is treated as new.
			listener.sendMessage(40, (int)maxProgress, "联系人恢复中......");
			// unrepeatdata now points at the caller's map itself, so later clearing of either
			// clears both.
			unrepeatdata = values;
		}
		nameWithIDMap.clear();
	}
	
	// 删除手机中所有联系人数据
	public void deleteAllContactsData(){
		// Deletes every data row, then every raw contact, then every aggregated contact, each with
		// no selection.
		context.getContentResolver().delete(ContactsContract.Data.CONTENT_URI, null, null);
		context.getContentResolver().delete(ContactsContract.RawContacts.CONTENT_URI, null, null);
		context.getContentResolver().delete(ContactsContract.Contacts.CONTENT_URI, null, null);
	}
	
	/**
	 * 获取所有联系人信息
	 * @param listener 回调函数
	 * @return 联系人数量，失败返回-1
	 */
	public int getAllContacts(OnUpdateProgress listener){
		// Backs up all contacts into personListMap. For each contact id it queries that contact's
		// data rows, turns each row's MIME type into a type token, and copies fixed data columns
		// into a field map under that token. Progress runs from 0 to 70. Returns the number of
		// contacts, or -1 when there are none, the cursor is null, or any exception occurs.
		float count = 0;
		long colId = -1;
		String colDisplayName = "";
		Uri uri = ContactsContract.Contacts.CONTENT_URI;
		String[] projection = new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME};
		
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
		// A null or empty contact cursor skips the loop and falls through to return -1.
		if(null != cursor && cursor.getCount()>0){
			int amount = cursor.getCount(); // 联系人数量
			try {
				cursor.moveToFirst();

				do {
					colId = cursor.getLong(cursor.getColumnIndex(ContactsContract.Contacts._ID));
					colDisplayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					// A real contact id is never below zero, so each row is processed.
					if(colId > -1){
						// 进入mimitype表查找相关信息
						Uri perUri = ContactsContract.Data.CONTENT_URI;
						String[] perProjection = new String[]{ContactsContract.Data._ID,
								ContactsContract.Data.RAW_CONTACT_ID,
								ContactsContract.Data.MIMETYPE,
								ContactsContract.Data.IS_PRIMARY,
								ContactsContract.CommonDataKinds.Phone.DATA1,
								ContactsContract.CommonDataKinds.Phone.DATA2,
								ContactsContract.CommonDataKinds.Phone.DATA3,
								ContactsContract.CommonDataKinds.Phone.DATA4,
								ContactsContract.CommonDataKinds.Phone.DATA5,
								ContactsContract.CommonDataKinds.Phone.DATA6,
								ContactsContract.CommonDataKinds.Phone.DATA7,
								ContactsContract.CommonDataKinds.Phone.DATA8,
								ContactsContract.CommonDataKinds.Phone.DATA9,
								ContactsContract.CommonDataKinds.Phone.DATA10,
								ContactsContract.CommonDataKinds.Phone.DATA15
						};
						
						// Selects every data row belonging to this aggregated contact, across all
						// of its raw contacts.
						Cursor perCursor = context.getContentResolver().query(perUri, perProjection, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "='" + colId + "'", null, null);
						if(null != perCursor && perCursor.getCount()>0){
							
							// 保存每个name的最终数据 
							HashMap<String,List<HashMap<String,String>>> finalData = null;
							
							// 判断列表中是否含有当前name，若有就先取出
							if(personListMap.containsKey(colDisplayName)){
								finalData = personListMap.get(colDisplayName);
							}else {
								finalData = new HashMap<String, List<HashMap<String, String>>>();
								personListMap.put(colDisplayName, finalData);
							}
							
							perCursor.moveToFirst();
							
							do {
								
								// 存储每个item的数据
								List<HashMap<String,String>> allList = null;
								HashMap<String, String> itmData = null;
								
								// 获取具体mimtype类型，并将其转换
								String perType = perCursor.getString(perCursor.getColumnIndex(ContactsContract.Data.MIMETYPE));
								if(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(perType)){
									perType = "name";
								}else if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(perType)) {
									perType = "phone";
								}else if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(perType)) {
									perType = "email";
								}else if (ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE.equals(perType)) {
									perType = "photo";
								}else if (ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE.equals(perType)) {
									perType = "organization";
								}else if (ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE.equals(perType)) {
									perType = "im";
								}else if (ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE.equals(perType)) {
									perType = "nickname";
								}else if (ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE.equals(perType)) {
									perType = "note";
								}else if (ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE.equals(perType)) {
									perType = "structuredPostal";
								}else if (ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE.equals(perType)) {
								}else if (ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE.equals(perType)) {
									perType = "website";
								}else if (ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE.equals(perType)) {
									perType = "event";
								}else if (ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE.equals(perType)) {
									perType = "relation";
								}
								
								//判断数据列表中是否包含当前type的数据,如果没有则创建，如果有则取出并添加
								if(finalData.containsKey(perType)){
									allList = finalData.get(perType);
								}else {
									allList = new ArrayList<HashMap<String,String>>();
									finalData.put(perType, allList);
								}
								
								// itmData 每个item的最终数据
								itmData = new HashMap<String, String>();
								
								// 先处理姓名,若处理多个数据则此处要注意
								if("name".equals(perType)){
									String display_name = perCursor.getString(perCursor.getColumnIndex("data1"));
									if(isNotNull(display_name)){
										itmData.put("display_name", display_name);
									}
									
									String given_name = perCursor.getString(perCursor.getColumnIndex("data2"));
									if(isNotNull(given_name)){
										itmData.put("given_name", given_name);
									}
									
									String family_name = perCursor.getString(perCursor.getColumnIndex("data3"));
									if(isNotNull(family_name)){
										itmData.put("family_name", family_name);
									}
									
									String prefix = perCursor.getString(perCursor.getColumnIndex("data4"));
									if(isNotNull(prefix)){
										itmData.put("prefix", prefix);
									}
									
									String middle_name = perCursor.getString(perCursor.getColumnIndex("data5"));
									if(isNotNull(middle_name)){
										itmData.put("middle_name", middle_name);
									}
									
									String suffix = perCursor.getString(perCursor.getColumnIndex("data6"));
									if(isNotNull(suffix)){
										itmData.put("suffix", suffix);
									}
									
									String phonetic_given_name = perCursor.getString(perCursor.getColumnIndex("data7"));
									if(isNotNull(phonetic_given_name)){
										itmData.put("phonetic_given_name", phonetic_given_name);
									}
									
									String phonetic_middle_name = perCursor.getString(perCursor.getColumnIndex("data8"));
									if(isNotNull(phonetic_middle_name)){
										itmData.put("phonetic_middle_name", phonetic_middle_name);
									}
									
									String phonetic_family_name = perCursor.getString(perCursor.getColumnIndex("data9"));
									if(isNotNull(phonetic_family_name)){
										itmData.put("phonetic_family_name", phonetic_family_name);
									}
								}else if ("phone".equals(perType)) {
									String number = perCursor.getString(perCursor.getColumnIndex("data1"));
									if(isNotNull(number)){
										itmData.put("number", number);
									}
									
									// The numeric type is stored as decimal text, e.g. 2 becomes
									// "2"; this key is always added, unlike the blank-checked
									// fields.
									String type = perCursor.getInt(perCursor.getColumnIndex("data2"))+"";
									itmData.put("type", type);
									
									String label = perCursor.getString(perCursor.getColumnIndex("data3"));
									if(isNotNull(label)){
										itmData.put("label", label);
									}
								}else if ("email".equals(perType)) {
									String email_data = perCursor.getString(perCursor.getColumnIndex("data1"));
									if(isNotNull(email_data)){
										itmData.put("email_data", email_data);
									}
									
									// Email address from data1, type from data2 and label from
									// data3.
									String type = perCursor.getInt(perCursor.getColumnIndex("data2"))+"";
									itmData.put("type", type);
									
									String label = perCursor.getString(perCursor.getColumnIndex("data3"));
									if(isNotNull(label)){
										itmData.put("label", label);
									}
								}else if ("photo".equals(perType)) {
									// 头像不做备份
								}else if ("organization".equals(perType)) {
									// Organization fields come from data1 through data9, with only
									// the type always present.
									String company = perCursor.getString(perCursor.getColumnIndex("data1"));
									if(isNotNull(company)){
										itmData.put("company", company);
									}
									
									String type = perCursor.getInt(perCursor.getColumnIndex("data2"))+"";
									itmData.put("type", type);
									
									String label = perCursor.getString(perCursor.getColumnIndex("data3"));
									if(isNotNull(label)){
										itmData.put("label", label);
									}
									String title = perCursor.getString(perCursor.getColumnIndex("data4"));
									if(isNotNull(title)){
										itmData.put("title", title);
									}
									
									String department = perCursor.getString(perCursor.getColumnIndex("data5"));
									if(isNotNull(department)){
										itmData.put("department", department);
									}
									
									String job_description = perCursor.getString(perCursor.getColumnIndex("data6"));
									if(isNotNull(job_description)){
										itmData.put("job_description", job_description);
									}
									
									String symbol = perCursor.getString(perCursor.getColumnIndex("data7"));
									if(isNotNull(symbol)){
										itmData.put("symbol", symbol);
									}
									
									String phonetic_name = perCursor.getString(perCursor.getColumnIndex("data8"));
									if(isNotNull(phonetic_name)){
										itmData.put("phonetic_name", phonetic_name);
									}
									
									String office_location = perCursor.getString(perCursor.getColumnIndex("data9"));
									if(isNotNull(office_location)){
										itmData.put("office_location", office_location);
									}
								}else if ("im".equals(perType)) {
									// IM fields skip data4 and read protocol and custom protocol
									// from data5 and data6.
									String im_data = perCursor.getString(perCursor.getColumnIndex("data1"));
									if(isNotNull(im_data)){
										itmData.put("im_data", im_data);
									}
									
									String type = perCursor.getInt(perCursor.getColumnIndex("data2"))+"";
									itmData.put("type", type);
									
									String label = perCursor.getString(perCursor.getColumnIndex("data3"));
									if(isNotNull(label)){
										itmData.put("label", label);
									}
									
									String protocol = perCursor.getString(perCursor.getColumnIndex("data5"));
									if(isNotNull(protocol)){
										itmData.put("protocol", protocol);
									}
									
									String custom_protocol = perCursor.getString(perCursor.getColumnIndex("data6"));
									if(isNotNull(custom_protocol)){
										itmData.put("custom_protocol", custom_protocol);
									}
								}else if ("nickname".equals(perType)) {
									String nick_name = perCursor.getString(perCursor.getColumnIndex("data1"));
									if(isNotNull(nick_name)){
										itmData.put("nick_name", nick_name);
									}
									
									String type = perCursor.getInt(perCursor.getColumnIndex("data2"))+"";
									itmData.put("type", type);
									
									String label = perCursor.getString(perCursor.getColumnIndex("data3"));
									if(isNotNull(label)){
										itmData.put("label", label);
									}
								}else if ("note".equals(perType)) {
									String note = perCursor.getString(perCursor.getColumnIndex("data1"));
									if(isNotNull(note)){
										itmData.put("note", note);
									}
								}else if ("structuredPostal".equals(perType)) {
									// Postal fields use data1 through data10; country is the only
									// one read from data10.
									String formatted_address = perCursor.getString(perCursor.getColumnIndex("data1"));
									if(isNotNull(formatted_address)){
										itmData.put("formatted_address", formatted_address);
									}
									
									String type = perCursor.getInt(perCursor.getColumnIndex("data2"))+"";
									itmData.put("type", type);
									
									String label = perCursor.getString(perCursor.getColumnIndex("data3"));
									if(isNotNull(label)){
										itmData.put("label", label);
									}
									
									String street = perCursor.getString(perCursor.getColumnIndex("data4"));
									if(isNotNull(street)){
										itmData.put("street", street);
									}
									
									String pobox = perCursor.getString(perCursor.getColumnIndex("data5"));
									if(isNotNull(pobox)){
										itmData.put("pobox", pobox);
									}
									
									String neighborhood = perCursor.getString(perCursor.getColumnIndex("data6"));
									if(isNotNull(neighborhood)){
										itmData.put("neighborhood", neighborhood);
									}
									
									String city = perCursor.getString(perCursor.getColumnIndex("data7"));
									if(isNotNull(city)){
										itmData.put("city", city);
									}
									
									String region = perCursor.getString(perCursor.getColumnIndex("data8"));
									if(isNotNull(region)){
										itmData.put("region", region);
									}
									
									String postcode = perCursor.getString(perCursor.getColumnIndex("data9"));
									if(isNotNull(postcode)){
										itmData.put("postcode", postcode);
									}
									
									String country = perCursor.getString(perCursor.getColumnIndex("data10"));
									if(isNotNull(country)){
										itmData.put("country", country);
									}
								}else if ("".equals(perType)) {
									
								}else if ("website".equals(perType)) {
									String url = perCursor.getString(perCursor.getColumnIndex("data1"));
									if(isNotNull(url)){
										itmData.put("url", url);
									}
									
									String type = perCursor.getInt(perCursor.getColumnIndex("data2"))+"";
									itmData.put("type", type);
									
									String label = perCursor.getString(perCursor.getColumnIndex("data3"));
									if(isNotNull(label)){
										itmData.put("label", label);
									}
								}else if ("relation".equals(perType)) {
									// A relation's data1 is stored under the "name" key, the key
									// addAllContacts and combineContacts read it from.
									String start_date = perCursor.getString(perCursor.getColumnIndex("data1"));
									if(isNotNull(start_date)){
										itmData.put("name", start_date);
									}
									
									String type = perCursor.getInt(perCursor.getColumnIndex("data2"))+"";
									itmData.put("type", type);
									
									String label = perCursor.getString(perCursor.getColumnIndex("data3"));
									if(isNotNull(label)){
										itmData.put("label", label);
									}
								}else if ("event".equals(perType)) {
									// An event's data1 is stored under "start_date".
									String event = perCursor.getString(perCursor.getColumnIndex("data1"));
									if(isNotNull(event)){
										itmData.put("start_date", event);
									}
									
									String type = perCursor.getInt(perCursor.getColumnIndex("data2"))+"";
									itmData.put("type", type);
									
									String label = perCursor.getString(perCursor.getColumnIndex("data3"));
									if(isNotNull(label)){
										itmData.put("label", label);
									}
								}
								
								// 将该item加入数据列表中
								allList.add(itmData);
								
							} while (perCursor.moveToNext());
						}
						// Each per-contact cursor is closed before the next contact is read.
						perCursor.close();
						
						
					}
					count++;
					// count is a float, so the ratio keeps its fraction; with 4 contacts, after
					// the second the value is 2/4*70 = 35.
					listener.sendMessage((count/amount)*70, amount, "联系人备份中......");
				} while (cursor.moveToNext());
				
			} catch (Exception e) {
				e.printStackTrace();
				// Rows read before the failure stay in personListMap even though -1 is returned.
				return -1;
			}finally{
				if(null != cursor){
					cursor.close();
				}
			}
			// Returns the contact row count, including contacts that had no data rows.
			return amount;
		}
		if(null != cursor){
			cursor.close();
		}
		return -1;
	}
	
	/**
	 * 保存手机联系人，但不包含sim卡功能(_id,display_name,has_phone_number)
	 * @return
	 */
	public ArrayList<ConstactVO> getAllContactsList(){
		// Lists contacts with their phone numbers and an email, sorted by display name. Contacts
		// without a phone number are not added. A contact with several numbers becomes one item
		// per number, each with the same name and email.
		ArrayList<ConstactVO> list = new ArrayList<ConstactVO>();
		Uri uri = ContactsContract.Contacts.CONTENT_URI;
		String[] projection=new String[] {
			ContactsContract.Contacts._ID,
			ContactsContract.Contacts.DISPLAY_NAME,
			ContactsContract.Contacts.HAS_PHONE_NUMBER
		};
		// Sorts by display name using the provider's localized collation.
		String order = "display_name COLLATE LOCALIZED ASC";
		Cursor cursor=context.getContentResolver().query(uri, projection, null, null, order);
		if(null != cursor){
			if(cursor.getCount() > 0){
				try {
					while (cursor.moveToNext()) {
						ConstactVO vo=new ConstactVO();
						vo.setName(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
						String contactId=cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
						// The contact has at least one phone only when this column reads "1".
						if(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)).compareTo("1")==0){
							String phoneStr="";
							// Reads every phone row of the contact and joins the numbers with
							// commas in row order.
							Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID+" = "+contactId, null, null); 
							while (phones.moveToNext()) {      
								String phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
								if(!"".equals(phoneStr)){ 
									phoneStr += ","; 
								}
								phoneStr= phoneStr+phone;
							}
							// Hyphens are removed from the joined text, e.g. "138-1,139" becomes
							// "1381,139".
							vo.setPhone(phoneStr.replace("-", ""));
							phones.close();
						}
						
						// Each email row overwrites the previous one, so the item keeps the last
						// email returned.
						Cursor emails = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID+" = "+contactId, null, null); 
						while (emails.moveToNext()){
							vo.setEmail(emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)));
							emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE));
						}
						emails.close();
						
						if(null != vo.getPhone() && !"".equals(vo.getPhone())){
							// Split into separate items on commas: "1381,139" gives two items with
							// numbers "1381" and "139".
							int i = vo.getPhone().indexOf(",");
							if(i != -1){
								String[] phones = vo.getPhone().split(",");
								for(int j=0;j<phones.length;j++){
									ConstactVO vo1= new ConstactVO();
									vo1.setName(vo.getName());
									vo1.setPhone(phones[j]);
									vo1.setEmail(vo.getEmail());
									list.add(vo1);
								}
							}else{
								// A single number keeps the original item.
								list.add(vo);
							}
						}
					}
				} catch (Exception e) {
					// An exception stops the loop; items gathered so far are still returned.
					e.printStackTrace();
				}finally{
					if(null != cursor){
						cursor.close();
					}
				}
			}else {
				// Empty cursors are closed here; non-empty ones are closed in the finally block.
				cursor.close();
			}
		}
		return list;
	}
	/**
	 * 保存email值不为空的手机联系人，但不包含sim卡功能(_id,display_name,has_phone_number)
	 * @return
	 */
	public ArrayList<ConstactVO> getAllContactsListByEmail(){
		// Same lookup as getAllContactsList, but keeps each contact whole, with all its numbers
		// joined in one string, and adds it only when it has an email.
		ArrayList<ConstactVO> list = new ArrayList<ConstactVO>();
		Uri uri = ContactsContract.Contacts.CONTENT_URI;
		String[] projection=new String[] {
			ContactsContract.Contacts._ID,
			ContactsContract.Contacts.DISPLAY_NAME,
			ContactsContract.Contacts.HAS_PHONE_NUMBER
		};
		String order = "display_name COLLATE LOCALIZED ASC";
		Cursor cursor=context.getContentResolver().query(uri, projection, null, null, order);
		if(null != cursor){
			if(cursor.getCount() > 0){
				try {
					while (cursor.moveToNext()) {
						ConstactVO vo=new ConstactVO();
						vo.setName(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
						String contactId=cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
						// Phones are gathered as in getAllContactsList; the joined string is kept
						// as one value.
						if(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)).compareTo("1")==0){
							String phoneStr="";
							Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID+" = "+contactId, null, null); 
							while (phones.moveToNext()) {      
								String phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
								if(!"".equals(phoneStr)){ 
									phoneStr += ","; 
								}
								phoneStr= phoneStr+phone;
							}
							vo.setPhone(phoneStr.replace("-", ""));
							phones.close();
						}
						
						// The last email row returned wins.
						Cursor emails = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID+" = "+contactId, null, null); 
						while (emails.moveToNext()){
							vo.setEmail(emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)));
							emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE));
						}
						emails.close();
						
						// Contacts whose last email is null or empty are skipped.
						if(null != vo.getEmail() && !"".equals(vo.getEmail())){
							list.add(vo);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					if(null != cursor){
						cursor.close();
					}
				}
			}else {
				cursor.close();
			}
		}
		return list;
	}
	/**
	 * Lists contacts as maps with "name" and "tel", sorted by display name; only contacts with a
	 * non-blank number are added.
	 */
	public ArrayList<HashMap<String, String>> getAllContactsWithPhoneNumberList(){
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		Uri uri = ContactsContract.Contacts.CONTENT_URI;
		String[] projection=new String[] {
			ContactsContract.Contacts._ID,
			ContactsContract.Contacts.DISPLAY_NAME,
			ContactsContract.Contacts.HAS_PHONE_NUMBER
		};
		String order = "display_name COLLATE LOCALIZED ASC";
		Cursor cursor=context.getContentResolver().query(uri, projection, null, null, order);
		if(null != cursor){
			if(cursor.getCount() > 0){
				try {
					while (cursor.moveToNext()) {
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("name", cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
						String contactId=cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
						if(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)).compareTo("1")==0){
							Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID+" = "+contactId, null, null); 
							while (phones.moveToNext()) {      
								String phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
								// Each number overwrites "tel", so the map keeps the last number
								// returned for the contact.
								map.put("tel", phone);
							}
							phones.close();
						}
						
						// Contacts without a phone never get "tel" and are skipped, as are numbers
						// that are blank after trimming.
						if(null != map.get("tel") && !"".equals(map.get("tel").trim())){
							list.add(map);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					if(null != cursor){
						cursor.close();
					}
				}
			}else {
				cursor.close();
			}
		}
		return list;
	}
	
	/**
	 * Builds display name → type token → list of data1 values over every data row on the device,
	 * for combineContacts to compare against. Rows of any MIME type are included; unknown types
	 * keep the full MIME string as their key.
	 */
	public HashMap<String, HashMap<String, List<String>>> getComparedDataFromDataBase(){
		HashMap<String,HashMap<String,List<String>>> map = new HashMap<String, HashMap<String,List<String>>>();
		String itemType = "";
		String content = "";
		
		Uri uri = ContactsContract.Data.CONTENT_URI;
		String[] projection = new String[]{
				ContactsContract.Data.DISPLAY_NAME,
				ContactsContract.Data.MIMETYPE,
				ContactsContract.Data.DATA1
			};
		Cursor cursor = null;
		try {
			// No selection: every data row of every contact is read in one query.
			cursor = context.getContentResolver().query(uri, projection, null, null, null);
			if(null!=cursor && cursor.getCount()>0){
				cursor.moveToFirst();
				do {
					HashMap<String, List<String>> itemMap = null;
					List<String> list =null;
					
					String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
					itemType = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.MIMETYPE));
					content = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1));
					
					if(itemType.equals(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)){
						itemType = "name";
					}else if(itemType.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)){
						itemType = "phone";
					}else if(itemType.equals(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)){
						itemType = "email";
					}else if(itemType.equals(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)){
						itemType = "organization";
					}else if(itemType.equals(ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE)){
						itemType = "im";
					}else if(itemType.equals(ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE)){
						itemType = "nickname";
					}else if(itemType.equals(ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)){
						itemType = "note";
					}else if(itemType.equals(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)){
						itemType = "structuredPostal";
						// Each line break in a device address becomes the two characters backslash
						// and n, so a backup address only matches if it is stored in that same
						// form.
						content = content.replace("\n", "\\n");
					}else if(itemType.equals(ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)){
						itemType = "website";
					}else if(itemType.equals(ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE)){
						itemType = "event";
					}else if(itemType.equals(ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE)){
						itemType = "relation";
					}
					// Values are appended in cursor order; duplicates are kept.
					if(map.containsKey(name)){
						itemMap = map.get(name);
						if(itemMap.containsKey(itemType)){
							itemMap.get(itemType).add(content);
						}else {
							list = new ArrayList<String>();
							list.add(content);
							itemMap.put(itemType, list);
						}
					}else {
						itemMap = new HashMap<String, List<String>>();
						list = new ArrayList<String>();
						list.add(content);
						itemMap.put(itemType, list);
						map.put(name, itemMap);
					}
				} while (cursor.moveToNext());
			}
		}finally{
			// The cursor is closed even when reading throws; the exception itself reaches the
			// caller.
			if(null != cursor){
				cursor.close();
			}
		}
		return map;
	}
	/**
	 * @return the personListMap
	 */
	public HashMap<String, HashMap<String, List<HashMap<String, String>>>> getPersonListMap() {
		// Returns the live map, not a copy; changes by the caller affect later getAllContacts
		// calls.
		return personListMap;
	}
	/**
	 * 联系人恢复
	 * @param values 架构后的数据集合
	 * @param listener 进度函数
	 * @return
	 */
	public int recoveryContacts(HashMap<String, HashMap<String, List<HashMap<String, String>>>> values,OnUpdateProgress listener){
		// Runs name comparison and then the merge on the same instance, in that order, because
		// combineContacts reads the maps that comparedNameWithDataBase fills.
		try {
			//1.比对联系人
			comparedNameWithDataBase(values,listener);

			//2.合并通讯录
			int repeatCount = repeatdata.size();
			// After this call both split maps are empty new maps, ready for another restore.
			combineContacts(listener);
			if(null != values && values.size()>0){
				// Clears the caller's map if anything is left in it; for new names it may already
				// be empty because addAllContacts cleared the shared map.
				values.clear();
			}
			// The number of repeated contacts is taken before combineContacts empties repeatdata.
			if(repeatCount>0){
				return repeatCount;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returned both when no name was repeated and when any step throws, so callers cannot tell
		// these apart from the value alone.
		return -1;
	}
	/**
	 * @param personListMap the personListMap to set
	 */
	public void setPersonListMap(HashMap<String, HashMap<String, List<HashMap<String, String>>>> personListMap) {
		// Replaces the map that getAllContacts adds to and getPersonListMap returns.
		this.personListMap = personListMap;
	}
	/**
	 * 获得系统联系人的总个数
	 * @return
	 */
	public int getAllContactsAmount(){
		// Counts rows of the aggregated contacts table, reading only the id column.
		Uri uri = ContactsContract.Contacts.CONTENT_URI;
		String[] projection=new String[] {
			ContactsContract.Contacts._ID
		};
		Cursor cursor=context.getContentResolver().query(uri, projection, null, null, null);
		try {
			if(null!=cursor){
				// A null cursor counts as zero contacts; the finally block closes a non-null
				// cursor after its count is read.
				return cursor.getCount();
			}else {
				return 0;
			}
		} finally{
			if(null != cursor){
				cursor.close();
			}
		}
	}
}
