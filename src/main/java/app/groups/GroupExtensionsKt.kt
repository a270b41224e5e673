package app.groups

/**
 * MatchGroupCollection에 대한 확장함수.
 * 이름 있는 그룹을 지원하는 MatchNamedGroupCollection이 아니면 UnsupportedOperationException을 던짐.
 * @param name 그룹 이름
 * @return 해당 이름의 MatchGroup, 매칭되지 않았으면 null 반환
 */
@SinceKotlin("1.2")
fun MatchGroupCollection.getGroupByName(name: String): MatchGroup? {
    // Only a MatchNamedGroupCollection supports lookup by name; any other collection throws
    // instead of returning null.
    val namedGroups = when (this) {
        is MatchNamedGroupCollection -> this
        else -> null
    } ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    return namedGroups[name]
}
