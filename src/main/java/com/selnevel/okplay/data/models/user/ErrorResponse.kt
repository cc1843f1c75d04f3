package com.selnevel.okplay.data.models.user

/**
 * Error body of the API, {"error": {"message": "..."}}, read with Gson.
 */
data class ErrorResponse(val error: Error?) {
    data class Error(val message: String?)
}
