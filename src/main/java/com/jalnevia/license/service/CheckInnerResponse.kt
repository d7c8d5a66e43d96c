/*
 * Pairs optional client auth data with the kind of check outcome.
 */
package com.jalnevia.license.service

internal data class CheckInnerResponse(
    val data: ClientAuthData?,

    val type: ICheckInnerResponseType
){

}
