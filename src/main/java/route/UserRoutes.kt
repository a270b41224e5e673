/*
 * User-group route paths; each constant after USER_GROUP is "/userGroup/" plus a page name, e.g.
 * "/userGroup/LoginActivity".
 */
package route

object UserRoutes {
    const val USER_GROUP = "/userGroup"
    const val LOGIN_ACTIVITY = "$USER_GROUP/LoginActivity"
    const val COMPANY_ACTIVITY = "$USER_GROUP/CompanyActivity"
    const val PERSONAL_FRAGMENT = "$USER_GROUP/PersonalFragment"

}
