/*
 * Compile-time constants: a build-type string, a debug flag fixed to false and a player UI package
 * name.
 */
package unnamed;

/**
 * 播放器内置常量类
 */
public final class PlayerConstants {

    public static final String BUILD_TYPE ="re"+"lea"+"se";
    /**
     * 是否为调试模式
     */
    public static final boolean DEBUG = false;

    /**
     * 播放器UI包名
     */
    public static final String PLAYER_UI_PACKAGE ="com.go"+"og"+"le.and"+"roid.ex"+"oplaye"+"r2.ui";

}
