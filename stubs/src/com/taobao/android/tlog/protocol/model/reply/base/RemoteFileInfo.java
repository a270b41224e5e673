// Stand-in for com.taobao.android.tlog.protocol.model.reply.base.RemoteFileInfo (Taobao TLog, not
// served): a file on the log server.
package com.taobao.android.tlog.protocol.model.reply.base;

public class RemoteFileInfo {
}
