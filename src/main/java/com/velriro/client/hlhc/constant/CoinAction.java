/*
 * Lists the member actions that earn coins. Each constant carries a fixed code from 1 to 12, which
 * getType returns. The codes follow declaration order, so each one is ordinal() plus one.
 */
package com.velriro.client.hlhc.constant;

/**
 * 行为类型枚举
 */
public enum CoinAction {
    /**
     * 首次登录
     */
    ACION_FIRST_LOGIN(1),
    /**
     * 绑定手机号
     */
    ACION_BIND_PHONE(2),
    /**
     * 登录
     */
    ACION_LOGIN(3),
    /**
     * 签到
     */
    ACION_SHOP_SIGN(4),
    /**
     * 评论
     */
    ACION_SHOP_COMMENT(5),
    /**
     * 分享
     */
    ACION_SHARE(6),
    /**
     * 使用优惠券
     */
    ACION_COUPON_USE(7),
    /**
     * 摇一摇
     */
    ACION_SHAKE(8),
    /**
     * 更新资料
     */
    ACION_UPDATE_MSG(9),
    
    /**
     * 关注店铺
     */
    ACION_SHOP_FOCUS(10),
    /**
     * 兑换奖品
     */
    ACION_GIFTS_EXCHANES(11),
    /**
     * 抽奖
     */
    ACION_LOTTERY(12);
    
    private final int code;

    private CoinAction(int code){
        this.code = code;
    }

    /**
     * Returns the fixed code; for example, ACION_SHOP_SIGN gives 4. Reordering the constants would
     * change ordinal() but not this value.
     */
    public int getType(){
        return code;
    }
    
}
