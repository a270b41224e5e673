package item

/**
 * repository.ItemSingleton 绑定的 Retrofit 服务接口（目前没有调用方使用的接口方法）
 */
interface ItemApi
