/*
 * Parcelable creator that rebuilds a GCMModel from a parcel and allocates typed GCMModel arrays
 * during unmarshalling.
 */
package creative.photo.video.tool.snowfallphotoframe.SplashExit.gcm;

import android.os.Parcel;
import android.os.Parcelable;

final class GCMModelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel inputParcel) {
        return new GCMModel(inputParcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GCMModel[size];
    }
}
