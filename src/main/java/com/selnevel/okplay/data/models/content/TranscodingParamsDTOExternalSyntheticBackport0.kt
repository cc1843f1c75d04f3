/*
 * Declares an empty internal class, visible only within this module.
 */
package com.selnevel.okplay.data.models.content

internal class TranscodingParamsDTOExternalSyntheticBackport0 {
}
