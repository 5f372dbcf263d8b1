/*
 * Subclasses the AndroidX FileProvider without adding behavior, giving it a distinct class.
 */
package cn.callalin.join.priv.tencent

import androidx.core.content.FileProvider

class GdtFileProvider : FileProvider()
