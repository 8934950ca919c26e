/*
 * Callback that receives a platform and its ShareParams to adjust.
 */
package com.velriro.client.hlhc.external.shareSDK;

import cn.sharesdk.framework.Platform;

/**
 * 自定义分享
 *
 */
public interface ShareParamsCustomizer {
    void customize(Platform platform, Platform.ShareParams sp);
}
