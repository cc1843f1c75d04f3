package com.selnevel.okplay.network

/** HTTP request methods. */
enum class RequestMethod {
    /**
     * EndPoint defaults to GET, while POST, PUT and PATCH always get a body.
     */
    GET,
    POST,
    PUT,
    PATCH,
    DELETE
}
