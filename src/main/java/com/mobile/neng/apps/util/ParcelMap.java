/*
 * String-to-string map that can be carried in a Parcel, for example through an Intent or a Binder
 * call. writeToParcel emits the entry count, then each key followed by its value, and the Parcel
 * constructor reads them back in the same order. Entry order follows HashMap iteration, but each
 * key stays paired with its value.
 */
package com.mobile.neng.apps.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class ParcelMap
  implements Parcelable
{
  private Map<String, String> entries;
  /**
   * Android finds this static field by the name CREATOR and uses it to rebuild instances from a
   * Parcel.
   */
  public static final Parcelable.Creator<ParcelMap> CREATOR = new ParcelMapCreator();
  
  public ParcelMap()
  {
    this.entries = new HashMap<String, String>();
  }
  
  public ParcelMap(Parcel in)
  {
    this.entries = new HashMap<String, String>();
    readFromParcel(in);
  }
  
  private void readFromParcel(Parcel in)
  {
    // Reads exactly as many pairs as the count written first, so this layout must match
    // writeToParcel. For example, {a=1} is read as 1, "a", "1". If a key repeats, its later value
    // wins.
    int size = in.readInt();
    for (int i = 0; i < size; i++) {
      this.entries.put(in.readString(), in.readString());
    }
  }
  
  public final String get(String key)
  {
    // Returns null when the key is absent.
    return this.entries.get(key);
  }
  
  public final void put(String key, String value)
  {
    this.entries.put(key, value);
  }
  
  public int describeContents()
  {
    // 0 means the parcel holds no file descriptors.
    return 0;
  }
  
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeInt(this.entries.size());
    for (String key : this.entries.keySet())
    {
      dest.writeString(key);
      dest.writeString(this.entries.get(key));
    }
  }
}
