/*
 * Wraps one delegate whose real type depends on the constructor used: a spring-based
 * FloatVectorSpec, an X.509 CertificateFactory, a ReportSource, a CTPicture, SharedPreferences or
 * any value passed directly. Each method casts delegate to the type it needs, so calling a method
 * that does not match how the instance was built fails with ClassCastException. Vector animation
 * calls are forwarded to the spec, tree conversion uses the adapter's c object, and matches moves
 * a ViewPager2 back one item.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.internal.bind.TreeTypeAdapter
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import org.openxmlformats.schemas.drawingml.x2006.picture.CTPicture

class WrapperAdapter(
    @JvmField val delegate: Any?
) : VectorAnimation, TreeSerializer, TreeDeserializer, ViewPredicate {

    constructor(dampingRatio: Float, stiffness: Float, vector: VectorValue?) : this(
        createVectorSpec(dampingRatio, stiffness, vector)
    )

    constructor() : this(createCertificateFactory())

    constructor(source: ReportSource) : this(source as Any)

    /**
     * A picture missing nvPicPr or cNvPr is reported through the logger and then a
     * NullPointerException is thrown, so construction never completes.
     */
    constructor(
        ctPicture: CTPicture?,
    ) : this(ctPicture as Any?) {
        if (ctPicture == null || ctPicture.nvPicPr == null || ctPicture.nvPicPr.cNvPr == null) {
            Logger2.instance.throwWithValueText(ctPicture, "Found missing data while reading picture data from ")
            throw NullPointerException()
        }
        ctPicture.nvPicPr.cNvPr.descr
    }

    constructor(context: Context) : this(context.getSharedPreferences("metrics_sdk_sp", 0))

    suspend fun fetch(key: String): Result<Any?> {
        val lookup = delegate as KeyLookup
        return lookup.lookup(key)
    }

    /**
     * delegate is cast before the null check, so a wrong delegate fails even for a null node;
     * otherwise the node is read through an ElementReader with a type token for type.
     */
    fun fromTree(element: JsonNode?, type: Class<*>): Any? {
        val gson = (delegate as TreeTypeAdapter<*>).c
        val token = TypeRef<Any?>(type)
        if (element == null) {
            return null
        }
        return gson.b(ElementReader(element), token)
    }

    /**
     * A null value maps to the shared NullElement; otherwise the value's runtime class is used as
     * the written type.
     */
    fun toTree(value: Any?): JsonNode {
        val gson = (delegate as TreeTypeAdapter<*>).c
        if (value == null) {
            return NullElement.INSTANCE
        }
        val type = value.javaClass
        val writer = ElementWriter()
        gson.k(value, type, writer)
        return writer.result()
    }

    /**
     * Always false; the cast only checks that delegate is a FloatVectorSpec.
     */
    override fun isInfinite(): Boolean {
        delegate as FloatVectorSpec
        return false
    }

    override fun durationNanos(initialValue: VectorValue, targetValue: VectorValue, initialVelocity: VectorValue): Long {
        return (delegate as FloatVectorSpec).durationNanos(initialValue, targetValue, initialVelocity)
    }

    override fun valueAt(
        playTimeNanos: Long,
        initialValue: VectorValue,
        targetValue: VectorValue,
        initialVelocity: VectorValue
    ): VectorValue {
        return (delegate as FloatVectorSpec).valueAt(
            playTimeNanos,
            initialValue,
            targetValue,
            initialVelocity
        )
    }

    override fun endVelocity(initialValue: VectorValue, targetValue: VectorValue, initialVelocity: VectorValue): VectorValue {
        return (delegate as FloatVectorSpec).endVelocity(
            initialValue,
            targetValue,
            initialVelocity
        )
    }

    override fun velocityAt(
        playTimeNanos: Long,
        initialValue: VectorValue,
        targetValue: VectorValue,
        initialVelocity: VectorValue
    ): VectorValue {
        return (delegate as FloatVectorSpec).velocityAt(
            playTimeNanos,
            initialValue,
            targetValue,
            initialVelocity
        )
    }

    /**
     * The index comes from the view passed in, but the move goes to the delegate's d pager, and
     * only when its user input is enabled; on item 0 the index is -1. True is returned in every
     * case.
     */
    override fun matches(view: View): Boolean {
        val viewPager2 = view as ViewPager2
        val callbacks = delegate as androidx.viewpager2.widget.e
        val index = viewPager2.currentItem - 1
        val pager = callbacks.d
        if (pager.isUserInputEnabled) {
            pager.setCurrentItemInternal(index, true)
        }
        return true
    }

    companion object {

        /**
         * With a vector, each dimension gets its own SpringFloat using that dimension's value,
         * e.g. a 2-element vector gives two springs; without one, a single shared spring uses
         * 0.01.
         */
        private fun createVectorSpec(dampingRatio: Float, stiffness: Float, vector: VectorValue?): FloatVectorSpec {
            val indices = VectorDefaults.INDICES
            val animations: AnimationsProvider
            if (vector != null) {
                val perDimension = PerDimensionAnimations()
                animations = perDimension
                val size = vector.size()
                val springs = Array(size) { i -> SpringFloat(dampingRatio, stiffness, vector.get(i)) }
                perDimension.animations = springs
            } else {
                val shared = SharedAnimation()
                animations = shared
                shared.animation = SpringFloat(dampingRatio, stiffness, 0.01f)
            }
            return FloatVectorSpec(animations)
        }

        /**
         * A CertificateException means no provider supports X.509; it is reported and a
         * NullPointerException is thrown so the constructor cannot finish.
         */
        private fun createCertificateFactory(): CertificateFactory {
            try {
                return CertificateFactory.getInstance("X.509")
            } catch (e: CertificateException) {
                ErrorReporter.fail("Couldn't find X.509 CertificateFactory!?!", e)
                throw NullPointerException()
            }
        }
    }

}
