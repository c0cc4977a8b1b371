/*
 * Holds one group of up to five ad slots, plus a sort number. Each slot has an id, a link, a
 * download URL, an image URL string and an optional bitmap. Groups sort in ascending order by the
 * sort number through compareTo. Bitmaps are kept behind soft references, so a getter can return
 * null even after its setter ran. The recycle methods free a slot's bitmap explicitly.
 */
package com.mobile.neng.apps.vo;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;

public class ADGroupVO implements Comparable<ADGroupVO> {
    /**
     * The only key compareTo uses. Uniqueness is not enforced, so two groups with the same number
     * compare as 0.
     */
    private int sortNO;
    /**
     * Fields come in five parallel sets, and the digit ties one slot together: adID3, adLink3,
     * downloadURL3, imgURL3 and adBitmap3 all belong to slot 3.
     */
    private String adID1;
    private String adID2;
    private String adID3;
    private String adID4;
    private String adID5;
    private String adLink1;
    private String adLink2;
    private String adLink3;
    private String adLink4;
    private String adLink5;
    private String downloadURL1;
    private String downloadURL2;
    private String downloadURL3;
    private String downloadURL4;
    private String downloadURL5;
    /**
     * Each image URL field may hold several URLs joined by commas. The matching getImgURLArray
     * method splits them.
     */
    private String imgURL1;
    private String imgURL2;
    private String imgURL3;
    private String imgURL4;
    private String imgURL5;
    /**
     * Soft references let the garbage collector reclaim a bitmap when memory is short. After that
     * the field is still non-null; only get() returns null.
     */
    private SoftReference<Bitmap> adBitmap1;
    private SoftReference<Bitmap> adBitmap2;
    private SoftReference<Bitmap> adBitmap3;
    private SoftReference<Bitmap> adBitmap4;
    private SoftReference<Bitmap> adBitmap5;

    @Override
    public int compareTo(ADGroupVO another) {
        // Subtracts the sort numbers: 3 against 5 gives -2, so lower numbers sort first.
        return this.sortNO - another.getSortNO();
    }

    public Bitmap getAdBitmap1() {
        // Null when no bitmap was set, when the collector cleared it, or after recycleAdBitmap1
        // dropped the reference.
        return (adBitmap1 == null ? null : adBitmap1.get());
    }

    public Bitmap getAdBitmap2() {
        return (adBitmap2 == null ? null : adBitmap2.get());
    }

    public Bitmap getAdBitmap3() {
        return (adBitmap3 == null ? null : adBitmap3.get());
    }

    public Bitmap getAdBitmap4() {
        return (adBitmap4 == null ? null : adBitmap4.get());
    }

    public Bitmap getAdBitmap5() {
        return (adBitmap5 == null ? null : adBitmap5.get());
    }

    public String getAdID1() {
        return adID1;
    }

    public String getAdID2() {
        return adID2;
    }

    public String getAdID3() {
        return adID3;
    }

    public String getAdID4() {
        return adID4;
    }

    public String getAdID5() {
        return adID5;
    }

    public String getAdLink1() {
        return adLink1;
    }

    public String getAdLink2() {
        return adLink2;
    }

    public String getAdLink3() {
        return adLink3;
    }

    public String getAdLink4() {
        return adLink4;
    }

    public String getAdLink5() {
        return adLink5;
    }

    public String getDownloadURL1() {
        return downloadURL1;
    }

    public String getDownloadURL2() {
        return downloadURL2;
    }

    public String getDownloadURL3() {
        return downloadURL3;
    }

    public String getDownloadURL4() {
        return downloadURL4;
    }

    public String getDownloadURL5() {
        return downloadURL5;
    }

    public String getImgURL1() {
        return imgURL1;
    }

    public String getImgURL2() {
        return imgURL2;
    }

    public String getImgURL3() {
        return imgURL3;
    }

    public String getImgURL4() {
        return imgURL4;
    }

    public String getImgURL5() {
        return imgURL5;
    }

    public String[] getImgURLArray1() {
        // "a.png,b.png" gives two entries. String.split drops trailing empty strings, so "a.png,"
        // gives one. A null field gives null, not an empty array.
        return (imgURL1 == null ? null : imgURL1.split(","));
    }

    public String[] getImgURLArray2() {
        return (imgURL2 == null ? null : imgURL2.split(","));
    }

    public String[] getImgURLArray3() {
        return (imgURL3 == null ? null : imgURL3.split(","));
    }

    public String[] getImgURLArray4() {
        return (imgURL4 == null ? null : imgURL4.split(","));
    }

    public String[] getImgURLArray5() {
        return (imgURL5 == null ? null : imgURL5.split(","));
    }

    public int getSortNO() {
        return sortNO;
    }

    public void recycleAdBitmap1() {
        // Both checks are needed because either the reference or its bitmap may be null. If the
        // collector already cleared the bitmap, the field is left as it is.
        if (adBitmap1 != null && adBitmap1.get() != null) {
            // Bitmap.recycle frees the pixel memory. The isRecycled check keeps it from being
            // called twice on one bitmap.
            if (!adBitmap1.get().isRecycled()) {
                adBitmap1.get().recycle();
            }
            // Dropping the reference makes getAdBitmap1 return null instead of a recycled bitmap.
            adBitmap1 = null;
        }
    }

    public void recycleAdBitmap2() {
        // Same steps as recycleAdBitmap1 for slot 2. A recycled Android bitmap cannot be drawn
        // afterwards.
        if (adBitmap2 != null && adBitmap2.get() != null) {
            if (!adBitmap2.get().isRecycled()) {
                adBitmap2.get().recycle();
            }
            adBitmap2 = null;
        }
    }

    public void recycleAdBitmap3() {
        if (adBitmap3 != null && adBitmap3.get() != null) {
            if (!adBitmap3.get().isRecycled()) {
                adBitmap3.get().recycle();
            }
            adBitmap3 = null;
        }
    }

    public void recycleAdBitmap4() {
        if (adBitmap4 != null && adBitmap4.get() != null) {
            if (!adBitmap4.get().isRecycled()) {
                adBitmap4.get().recycle();
            }
            adBitmap4 = null;
        }
    }

    public void recycleAdBitmap5() {
        if (adBitmap5 != null && adBitmap5.get() != null) {
            if (!adBitmap5.get().isRecycled()) {
                adBitmap5.get().recycle();
            }
            adBitmap5 = null;
        }
    }

    public void setAdBitmap1(Bitmap adBitmap1) {
        // Each call wraps its argument in a new soft reference, even when the argument is null.
        // setAdBitmap1(null) therefore makes the getter return null but does not recycle the old
        // bitmap.
        this.adBitmap1 = new SoftReference<Bitmap>(adBitmap1);
    }

    public void setAdBitmap2(Bitmap adBitmap2) {
        this.adBitmap2 = new SoftReference<Bitmap>(adBitmap2);
    }

    public void setAdBitmap3(Bitmap adBitmap3) {
        this.adBitmap3 = new SoftReference<Bitmap>(adBitmap3);
    }

    public void setAdBitmap4(Bitmap adBitmap4) {
        this.adBitmap4 = new SoftReference<Bitmap>(adBitmap4);
    }

    public void setAdBitmap5(Bitmap adBitmap5) {
        this.adBitmap5 = new SoftReference<Bitmap>(adBitmap5);
    }

    public void setAdID1(String adID1) {
        this.adID1 = adID1;
    }

    public void setAdID2(String adID2) {
        this.adID2 = adID2;
    }

    public void setAdID3(String adID3) {
        this.adID3 = adID3;
    }

    public void setAdID4(String adID4) {
        this.adID4 = adID4;
    }

    public void setAdID5(String adID5) {
        this.adID5 = adID5;
    }

    public void setAdLink1(String adLink1) {
        this.adLink1 = adLink1;
    }

    public void setAdLink2(String adLink2) {
        this.adLink2 = adLink2;
    }

    public void setAdLink3(String adLink3) {
        this.adLink3 = adLink3;
    }

    public void setAdLink4(String adLink4) {
        this.adLink4 = adLink4;
    }

    public void setAdLink5(String adLink5) {
        this.adLink5 = adLink5;
    }

    public void setDownloadURL1(String downloadURL1) {
        this.downloadURL1 = downloadURL1;
    }

    public void setDownloadURL2(String downloadURL2) {
        this.downloadURL2 = downloadURL2;
    }

    public void setDownloadURL3(String downloadURL3) {
        this.downloadURL3 = downloadURL3;
    }

    public void setDownloadURL4(String downloadURL4) {
        this.downloadURL4 = downloadURL4;
    }

    public void setDownloadURL5(String downloadURL5) {
        this.downloadURL5 = downloadURL5;
    }

    public void setImgURL1(String imgURL1) {
        this.imgURL1 = imgURL1;
    }

    public void setImgURL2(String imgURL2) {
        this.imgURL2 = imgURL2;
    }

    public void setImgURL3(String imgURL3) {
        this.imgURL3 = imgURL3;
    }

    public void setImgURL4(String imgURL4) {
        this.imgURL4 = imgURL4;
    }

    public void setImgURL5(String imgURL5) {
        this.imgURL5 = imgURL5;
    }

    /**
     * A new value changes compareTo results for this group, so a list already sorted by it needs
     * sorting again.
     */
    public void setSortNO(int sortNO) {
        this.sortNO = sortNO;
    }

}
