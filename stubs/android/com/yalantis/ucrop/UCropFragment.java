// Stand-in for uCrop's UCropFragment (com.yalantis.ucrop), which no registry serves: the code names only its
// result type; cropping itself is done by unnamed.UCropHelper.
package com.yalantis.ucrop;

public class UCropFragment {
    /**
     * Empty here; uCrop's holds a result code and intent.
     */
    public static class UCropResult {
    }
}
