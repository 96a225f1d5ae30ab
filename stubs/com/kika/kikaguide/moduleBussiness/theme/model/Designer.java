// Stands in for the maker's SDK designer model (not obtainable); carried in intents only.
package com.kika.kikaguide.moduleBussiness.theme.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Designer implements Parcelable {
    public String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    public static final Creator<Designer> CREATOR = new Creator<Designer>() {
        @Override
        public Designer createFromParcel(Parcel in) {
            Designer designer = new Designer();
            designer.name = in.readString();
            return designer;
        }

        @Override
        public Designer[] newArray(int size) {
            return new Designer[size];
        }
    };
}
