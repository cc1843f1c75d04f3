/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.selnevel.okplay.data.models.content;

public class TranscodingParamsHelper {
}
