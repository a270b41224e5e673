/*
 * Message-group route path; MESSAGE_FRAGMENT resolves to "/messageGroup/MessageFragment".
 */
package route

object MessageRoutes {
    const val MESSAGE_GROUP = "/messageGroup"
    const val MESSAGE_FRAGMENT = "$MESSAGE_GROUP/MessageFragment"

}
