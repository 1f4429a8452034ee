/*
 * Serializable carrier for a photo pick. It holds the mode, name, camera path, title, chosen
 * photos and a URI kept as a string, filled by setters and read back by getters.
 */
package com.qiyukf;

import android.net.Uri;
import android.text.TextUtils;

import com.qiyukf.uikit.common.media.picker.model.PhotoInfo;

import java.io.Serializable;
import java.util.List;

public class PhotoSelection implements Serializable {

    /**
     * A fixed version id keeps serialized forms readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = 1;

    private int mode;

    private String name;

    private String cameraPath;

    private List<PhotoInfo> photos;

    private String title;

    private String uriString;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getCameraPath() {
        return this.cameraPath;
    }

    public String getName() {
        return this.name;
    }

    public int getMode() {
        return this.mode;
    }

    public List<PhotoInfo> getPhotos() {
        return this.photos;
    }

    /**
     * A null or empty string gives null without parsing; anything else goes through Uri.parse.
     */
    public Uri getUri() {
        return TextUtils.isEmpty(this.uriString) ? null : Uri.parse(this.uriString);
    }

    public String getUriString() {
        return this.uriString;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCameraPath(String cameraPath) {
        this.cameraPath = cameraPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUriString(String uriString) {
        this.uriString = uriString;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The list is stored as given, so later changes by the caller show through getPhotos.
     */
    public void setPhotos(List<PhotoInfo> photos) {
        this.photos = photos;
    }
}
