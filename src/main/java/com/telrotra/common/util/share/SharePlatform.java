package com.telrotra.common.util.share;

/**
 * Share targets handed to ShareCallback. The first group mirrors Umeng's SHARE_MEDIA (see
 * ShareHelper.toSharePlatform); REPORT, COLLECT and SUBSCRIBE are the custom board buttons. The
 * constant names are the path segment of the share report (ShareHelper.reportShare).
 */
public enum SharePlatform {
    GOOGLEPLUS, GENERIC, SMS, EMAIL, SINA, QZONE, QQ, RENREN, WEIXIN, WEIXIN_CIRCLE,
    WEIXIN_FAVORITE, TENCENT, DOUBAN, FACEBOOK, TWITTER, LAIWANG, LAIWANG_DYNAMIC, YIXIN,
    YIXIN_CIRCLE, INSTAGRAM, PINTEREST, EVERNOTE, POCKET, LINKEDIN, FOURSQUARE, YNOTE, WHATSAPP,
    LINE, FLICKR, TUMBLR, ALIPAY, KAKAO,
    REPORT, COLLECT, SUBSCRIBE
}
