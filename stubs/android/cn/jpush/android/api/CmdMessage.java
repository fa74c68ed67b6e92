// Stand-in for the JPush SDK's CmdMessage (cn.jpush): a push service that is not rebuilt. The answer to an SDK command.
package cn.jpush.android.api;

public class CmdMessage {
    public int cmd;
}
