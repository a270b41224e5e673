package cn.garvovia.hms.galtatix.api.framework.router

import android.os.Parcelable

/**
 * 目标页面传参协议
 *
 */

interface PageProtocol : Parcelable
