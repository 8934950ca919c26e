/*
 * Maps numeric site ids to logo file names. Ids 1 to 14 each appear once, but not in declaration
 * order (WD, id 7, comes last). Lookups therefore go by id, never by ordinal().
 */
package com.velriro.client.hlhc.constant;

/**
 * 铺子logo文件
 */
public enum FriendLinkIco {
    DZDP("dzdp.png", 1),
    MT("mt.png", 2),
    DDNM("bdnm.png", 3),
    TDD("tdd.png", 4),
    DLM("elm.png", 5),
    TM("tm.png", 6),
    KDT("kdt.png", 9),
    LSW("lsw.png", 10),
    QNL("qnl.png", 12),
    TBW("tbw.png", 8),
    WWT("wwt.png", 11),
    XC("xc.png", 13),
    YL("yl.png", 14),
    WD("wd.png", 7);

    private String iconFile;
    private int id;

    private FriendLinkIco(String iconFile, int id) {
        this.iconFile = iconFile;
        this.id = id;
    }

    /**
     * Linear search over values() that returns the first match. For example, getName(7) gives
     * "wd.png", while 0 or 15 gives null.
     */
    public static String getName(int id) {
        FriendLinkIco[] iconFiles = values();
        String iconFile = null;
        for (FriendLinkIco c : iconFiles) {
            if (c.getId() == id) {
                iconFile = c.iconFile;
                break;
            }
        }
        return iconFile;
    }

    public int getId() {
        return id;
    }
}
