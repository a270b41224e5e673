package titlebar

/**
 * 标题栏
 */
interface TitleBar
