// Stand-in for PictureSelector's LocalMediaFolder (com.luck.picture), which no registry serves:
// an album of media; the code only keeps it in lists.
package com.luck.picture.lib.entity;

public class LocalMediaFolder {
}
