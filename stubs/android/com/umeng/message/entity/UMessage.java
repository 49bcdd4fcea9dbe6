// Stand-in for Umeng push 6.x (com.umeng.message.entity.UMessage): a push message; extra holds
// its custom key/value pairs.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public Map<String, String> extra;
}
