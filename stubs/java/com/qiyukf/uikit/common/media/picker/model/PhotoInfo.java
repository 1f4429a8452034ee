// Stand-in for the chat SDK's picked photo (type only).
package com.qiyukf.uikit.common.media.picker.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable {
}
