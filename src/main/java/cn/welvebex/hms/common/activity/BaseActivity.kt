/*
 * Base activity that sets a shared outer layout as content and reflectively inflates the
 * subclass's own ViewBinding into that layout's body. onCreate fixes the order: orientation before
 * super.onCreate, then the outer layout, the inner binding, and handleExtras. handleExtras calls
 * initIntentData before initView with the same intent extras, which are null when the intent
 * carries none. Subclasses name their binding class as the generic argument and implement the two
 * init hooks.
 */
package cn.welvebex.hms.common.activity

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import cn.welvebex.hms.common.databinding.ActivityBaseBinding
import com.blankj.utilcode.util.LogUtils
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {

    lateinit var binding: T
    lateinit var baseBinding: ActivityBaseBinding

    /**
     * 是否准备好了
     */
    var ready = false

    /**
     * Set orientation.Notice before super.onCreate
     */
    @SuppressLint("SourceLockedOrientationActivity")
    open fun setupOrientation() {
    }

    /** 初始化视图绑定*/
    fun initViewBinding() {
        try {
            //通过反射获取type
            var recursionClazz: Class<*> = javaClass //记录获取父类
            //通过递归获取当前类的泛型  这里需要注意创建当前容器的Activity 并且是在它的直接父类! 如果它的父类的父类 依然是被泛型参数化的类 那么就无法获取成功
            while (recursionClazz.genericSuperclass !is ParameterizedType) {
                // If no class in the chain is parameterized, superclass turns null and the
                // exception falls into the catch below.
                recursionClazz = recursionClazz.superclass
            }
            //参数化的类型对象 必须显式的得到这个 Type 类型
            val genericSuperclass = recursionClazz.genericSuperclass
            // For LoginActivity : CommonActivity<ActivityLoginBinding>, the loop stops at
            // LoginActivity and argument 0 is ActivityLoginBinding, whose static
            // inflate(LayoutInflater) is then invoked.
            val p = genericSuperclass as ParameterizedType
            //通过泛型得到对应的Class
            val inflateMethod = p.actualTypeArguments[0].let {
                (it as Class<T>).getMethod("inflate", LayoutInflater::class.java)

            }
            //获取到对应的绑定类
            binding = inflateMethod.invoke(null, layoutInflater) as T
            // baseBinding is already inflated by onCreate, so the subclass's views go inside its
            // body container.
            baseBinding.body.addView(binding.root)
            LogUtils.d("onCreate: 初始化成功")
        } catch (e: Exception) {
            LogUtils.d("onCreate: 初始化失败")
            e.printStackTrace()
            // Any reflection or inflation failure is logged and the activity is asked to finish.
            finish()
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    open fun handleExtras(savedInstanceState: Bundle?) {
        //获取Bundle
        val extras = intent.extras
        // Intent data is read before views are built so initView can use it.
        initIntentData(savedInstanceState, extras)
        //加载view
        initView(savedInstanceState, extras)
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        val startTime = System.nanoTime()
        //初始化屏幕方向
        setupOrientation()
        // Per its doc, orientation must be set before super.onCreate.
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            LogUtils.d("onCreate: 恢复数据:${this.javaClass.canonicalName}")
        }

        //加载baseBinding
        baseBinding = ActivityBaseBinding.inflate(layoutInflater)

        // The outer layout is the real content view; CommonActivity later fills its title
        // container.
        setContentView(baseBinding.root)

        //初始化视图绑定
        initViewBinding()
        handleExtras(savedInstanceState)
        // Elapsed nanoseconds for the whole of onCreate, including both inflations and the init
        // hooks.
        val useTime = System.nanoTime() - startTime
        println("use time:$useTime")
    }

    abstract fun initIntentData(savedInstanceState: Bundle?, extras: Bundle?)

    /**
     * 初始化内容视图
     *
     * @param savedInstanceState
     * @param extras
     */
    abstract fun initView(savedInstanceState: Bundle?, extras: Bundle?)
}
