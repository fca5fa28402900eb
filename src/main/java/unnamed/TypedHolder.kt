/*
 * TypedHolder stores an integer kind plus two untyped slots, first and second, and each
 * constructor fills them for one role. Each method casts the slots to the types its role needs, so
 * it only works on a holder built for that role. The roles include a per-type soft-reference
 * cache, a string-to-id registry, a size-limited bitmap cache with a fallback, an exclusive file
 * lock, a lookup of backend classes from service metadata, inset merging for a ViewPager,
 * single-fire callbacks and line walks over a bit matrix. Only kind 14 overrides equals, hashCode
 * and toString, so that it acts as a pair.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.SparseIntArray
import android.view.Surface
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.viewpager.widget.ViewPager
import coil.memory.MemoryCache
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.SoftReference
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

// Shared holder whose behaviour depends on [kind].
class TypedHolder : c95, i25, uo0, kp4, vk9, lc7, q9a, et9, hi7 {
	/**
	 * equals, hashCode, toString, onFailure and onSuccess branch on this value; the other methods
	 * assume it from the slot types.
	 */
	val kind:Int
	var first:Any? = null
	var second:Any? = null
	
	constructor(kind:Int) {
		this.kind = kind
		// Kind 14 leaves both slots null, and any kind not listed takes the reflective branch,
		// which throws if the class or member cannot be found.
		when (kind) {
			8 -> {
				first = ArrayList<Any>()
				second = ArrayList<Any>()
			}
			10 -> {
				first = SparseIntArray()
				second = SparseIntArray()
			}
			14 -> {
				
			}
			21 -> {
				first = ConcurrentHashMap<Any,Any>()
				second = AtomicInteger(0)
			}
			else -> {
				// Unsafe instance and its invokeCleaner method, used to free direct buffers
				val c = Class.forName("sun.misc.Unsafe")
				val declaredField = c.getDeclaredField("theUnsafe")
				declaredField.isAccessible = true
				first = declaredField.get(null)
				// The method is stored here and invoked by a(buffer), with the instance in first
				// as its receiver.
				second = c.getMethod("invokeCleaner", ByteBuffer::class.java)
			}
		}
	}
	
	constructor(api:zqb, logger:com.vk.push.common.d) {
		kind = 23
		first = api
		second = dga(se(18, logger, this))
	}
	
	constructor(path:String) {
		kind = 9
		// For example, "/data/db" becomes "/data/db.lck"; second stays null until lockFile opens a
		// channel.
		first = path + ".lck"
	}
	
	@Throws(bb7::class)
	constructor(matrix:mh0) {
		kind = 7
		first = matrix
		second = wmb(matrix)
	}
	
	constructor(factory:qn4) {
		kind = 5
		first = factory
		second = c72()
	}
	
	constructor(view:View) {
		kind = 0
		first = view
		second = wz2.F(k86.NONE, m9(this, 29))
	}
	
	constructor(maxSize:Int, weakCache:fy) {
		kind = 17
		first = weakCache
		// The bounded map in second serves h, i and l; first receives entries too large for it.
		second = bk2(maxSize, this)
	}
	
	constructor(source:hx) {
		kind = 2
		// first is left null for this kind.
		second = source
	}
	
	constructor(kind:Int,first:Any?,second:Any?)
	{
		this.kind = kind
		this.first = first
		this.second = second
	}
	
	constructor(context:Context, kind:Int) {
		this.kind = kind
		when (kind) {
			24 -> {
				// Any other kind stores only the context, and createBackendFactory reads the null
				// second as a map that has not been built yet.
				val logger:com.vk.push.common.d = g8c.a
				first = context
				second = logger.a("ClientServiceStarter")
			}
			else -> {
				second = null
				first = context
			}
		}
	}
	
	constructor(source:du6, map:HashMap<*, *>, otherMap:HashMap<*, *>) {
		kind = 1
		first = source
		second = map
	}
	
	constructor(states:Map<*, *>) {
		kind = 15
		first = states
		second = we6("Java nullability annotation states").c(d1(this, 20))
	}
	
	constructor(source:om0, target:im0) {
		kind = 18
		km0.w
		lm0.w
		first = source
		second = target
	}
	
	constructor(viewPager:ViewPager) {
		kind = 22
		second = viewPager
		// The same Rect is reused as scratch space on every onApplyWindowInsets call.
		first = Rect()
	}
	
	constructor(camera:androidx.camera.camera2.internal.h, session:androidx.camera.camera2.internal.m) {
		kind = 4
		second = camera
		first = session
	}
	
	override fun a(buffer:ByteBuffer) {
		(second as Method).invoke(first,buffer)
	}
		
	/** Removes the push token; the remote call is made only for a non-blank token when [completely] is set. */
	suspend fun deleteToken(completely:Boolean) {
		val api = first as zqb
		val token = api.d().a as String
		val logger = (second as dga).value as com.vk.push.common.d
		// The else branch also runs for an existing token when completely is false.
		if (!g9a.R(token) && completely) {
			logger.info("Push token exists, need to remote delete token")
			api.f(token)
		} else {
			logger.info("Push token is null, no need to remote delete token")
			os9.E0(api.z as h33, k2c(api, null, 0))
		}
	}
	
	/** Starts client app service */
	fun startClientService() {
		val y = (second as com.vk.push.common.d)
		y.info("Trying to start the client app service")
		// Setting the package limits the intent to a service inside this app.
		val intent = Intent("ru.rustore.sdk.pushclient.MESSAGING_EVENT")
		val x = first as Context
		intent.setPackage(x.packageName)
		try {
			x.startService(intent)
		} catch (e: IllegalStateException) {
			y.warn("Unable to start service, possible background limitations: ${e.message}")
		} catch (e: Exception) {
			y.warn("Unable to start service")
		}
	}
	
	private fun ignoreError(e:Throwable) {}
	
	/** Sets the primary subscription reference on this observer */
	override fun d(disposable:yf3) {
		var kf = (first as kf3)
		val v = kf.y as AtomicReference<yf3?>
		// The loop stores disposable only while no reference is held, and leaves an existing one
		// in place.
		while (!v.compareAndSet(null,disposable)) {
			if (v.get() != null) break
		}
		// If the flag is already set, the stored reference is taken out and disposed so it does
		// not stay alive.
		if (kf.x.get()) {
			v.getAndSet(null)?.dispose()
		}
	}
	
	override fun e(type:eu5):dx5 {
		// Double-checked locking lets the unlocked read serve hits, and the synchronized re-read
		// runs the factory at most once per ref while the soft referent lives. A referent cleared
		// under memory pressure is rebuilt on the next call.
		val ref = (second as c72).get(lyb.s(type)) as v17
		var entry:Any? = ref.a.get()
		if (entry == null) {
			synchronized(ref) {
				entry = ref.a.get()
				if (entry == null) {
					entry = nr1((first as qn4).invoke(type) as dx5)
					ref.a = SoftReference(entry)
				}
			}
		}
		return (entry as nr1).a
	}
	
	override fun equals(other:Any?):Boolean {
		return when (kind) {
			// Equality is against a qs7 whose a and b match first and second, by identity or by
			// equals.
			14 ->
				other is qs7 && 
					((other.a === first) || (other.a != null && other.a == first)) && 
					((other.b === second) || (other.b != null && other.b == second))
			else ->
				super.equals(other)
		}
	}
	 
	/** Appends the given int array and string to the two lists. */
	fun addEntry(s:String, values:IntArray) {
		(first as ArrayList<Any?>).add(values)
		(second as ArrayList<Any?>).add(s)
	}
	
	override fun h(key:MemoryCache.Key):er6? {
		return ((second as bk2).get(key) as dp8?)?.let { er6(it.a, it.b) } 
	}
	
	override fun hashCode():Int {
		return when (kind) {
			14 ->
				((if (first == null) 0 else first.hashCode()) xor (if (second == null) 0 else second.hashCode())) 
			else ->
				super.hashCode()
		}
	}
	
	override fun i(key:MemoryCache.Key, bitmap:Bitmap, extras:Map<*, *>) {
		
		val i = zj0.C(bitmap)
		
		(second as bk2).run {
			// A bitmap whose size exceeds the whole limit goes to the fallback cache, and any
			// entry left under the same key is removed.
			if (i <= maxSize()) put(key, dp8(bitmap, extras, i)) else {
				remove(key)
				(first as fy).q(key,bitmap,extras,i)
			}
		}
	}
	
	/** Looks up the factory class registered for the given name in the service metadata and instantiates it. */
	fun createBackendFactory(s:String):CctBackendFactory? {
		
		// The map is built on the first call and then reused.
		if (second as Map<*, *>? == null) {
			
			val x = first as Context
			
			val metaData = try {
				x.packageManager?.getServiceInfo(
					ComponentName(x, TransportBackendDiscovery::class.java),
					PackageManager.GET_META_DATA
				)?.metaData
			} catch (e:PackageManager.NameNotFoundException) {
				// With no service info, an empty map is cached, so later lookups return null
				// without trying again.
				null
			}
			
			// Each key "backend:X" with value "cct, other" maps "cct" and "other" to X, since
			// substring(8) drops the eight-character prefix; blank names are skipped.
			second = if (metaData == null)
				Collections.EMPTY_MAP
			else
				metaData.keySet().fold(hashMapOf<String,String>()) { u,v ->
					val value = metaData.get(v)
					if (value is String && v.startsWith("backend:")) {
						for (s1 in (value).split(",".toRegex())) {
							val trim = s1.trim { it <= ' ' }
							if (trim.isNotEmpty()) u[trim] = v.substring(8)
						}
					}
					u
				}
		}
		
		val className = (second as Map<String, String>)[s] ?: return null
		 
		// Each reflective failure ends in null instead of an exception.
		return try {
			Class.forName(className)
				.asSubclass(CctBackendFactory::class.java)
				.getDeclaredConstructor()
				.newInstance()
		} catch (e:ClassNotFoundException) {
			StringBuilder("Class ").append(className).append(" is not found.")
			null
		} catch (e:IllegalAccessException) {
			StringBuilder("Could not instantiate ").append(className).append(".")
			null
		} catch (e:InstantiationException) {
			StringBuilder("Could not instantiate ").append(className).append(".")
			null
		} catch (e:NoSuchMethodException) {
			null
		} catch (e:InvocationTargetException) {
			null
		}
	}
	 
	 
	fun getOrCreateId(s:String):Int {
		(first as ConcurrentHashMap<String, Int>).let {
			// The unlocked read serves known names, and the locked re-check gives each new string
			// a single id from the counter. For example, "a" gets 0, "b" gets 1, and "a" asked
			// again still gets 0.
			return it[s] ?: synchronized(it) {
				it[s] ?: run {
					val v = (second as AtomicInteger).getAndIncrement()
					it.putIfAbsent(s,v)
					v
				}
			}
		}
	}
	
	
	override fun l(level:Int) {
		(second as bk2).run {
			// A level of 40 or more empties the cache, 10 to 19 halves it (30 entries become 15),
			// and other levels change nothing.
			if (level >= 40) {
				evictAll()
			} else if (10 <= level && level < 20) {
				trimToSize(size() / 2)
			}
		}
	}
	
	fun getInputMethodManager():InputMethodManager =  (second as t46<InputMethodManager>).value
	
	
	
	/** Removes all entries from the first array. */
	fun clear() {
		(first as SparseIntArray).clear()
	}
	
	override fun onApplyWindowInsets(view:View, insets:qob):qob {
		
		val viewPager = second as ViewPager
		
		val originalInsets = androidx.core.view.b.k(view,insets)
		
		// The pager's own dispatch result is returned unchanged when the check on its a field
		// holds.
		if (originalInsets.a.s()) return originalInsets
		
		val mInsets = first as Rect 
		
		mInsets.apply {
			left = originalInsets.b()
			top = originalInsets.d()
			right = originalInsets.c()
			bottom = originalInsets.a()
		}
		
		// Each child gets the insets dispatched, and the Rect keeps the smallest value per side.
		// For example, pager top 24 with child tops 24 and 0 gives 0.
		val i3 = viewPager.childCount -1
		for (i2 in 0..i3) {
			val applyChildInsets = androidx.core.view.b.b(viewPager.getChildAt(i2),originalInsets)
			
			mInsets.left = Math.min(applyChildInsets.b(), mInsets.left)
			mInsets.top = Math.min(applyChildInsets.d(), mInsets.top)
			mInsets.right = Math.min(applyChildInsets.c(), mInsets.right)
			mInsets.bottom = Math.min(applyChildInsets.a(), mInsets.bottom)
		}
		
		return originalInsets.f(mInsets.left,mInsets.top,mInsets.right,mInsets.bottom )
	}
	
	override fun onError(e:Throwable) {
        // The shared flag passes only the first terminal event (this or onSuccess with kind 19)
        // downstream and drops later ones.
        if ((first as kf3).x.compareAndSet(false, true)) {
            (second as et9).onError(e)
        }
    }

    override fun onFailure(e:Throwable) {
        when (kind) {
			// Kind 4 ignores failure; other kinds check the failure and report code 1 with the
			// surface, where success reports 0.
			4-> {
			}
			else-> {
				rcb.t(	"Camera surface session should only fail with request cancellation. Instead failed due to:\n$e"	,	e is pea	)
				(first as am2<x70>).accept(x70(1,second as Surface))
			}
		}
    }

    override fun onSuccess(o:Any?) {
        when (kind) {
			4-> {
				(second as androidx.camera.camera2.internal.h).let {
					
					// Dropping the finished session from U comes first, because the close below
					// happens only once U is empty.
					it.U.remove(first as androidx.camera.camera2.internal.m)
					
					val ordinal = it.A.ordinal
					// Execution continues only for ordinals 1, 5 and 6, or for 7 with K nonzero; 6
					// and 7 log the reopen check first.
					if (ordinal != 1 && ordinal != 5) {
						if (ordinal != 6 && (ordinal != 7 || it.K == 0)) return
						it.w("Camera reopen required. Checking if the current camera can be closed safely.")
					}
					
					if (it.U.isEmpty() && (second as androidx.camera.camera2.internal.h).J != null) {
						(second as androidx.camera.camera2.internal.h).w("closing camera")
						(second as androidx.camera.camera2.internal.h).J!!.close()
						(second as androidx.camera.camera2.internal.h).J = null
					}
				}
			} 
			19-> { 
				if ((first as kf3).x.compareAndSet(false, true)) (second as et9).onSuccess(o) 
			}
			else-> {
				(first as am2<x70>).accept(
					x70(0,second as Surface)
				)
			}
		}
	} 
	
	/** @return True if the point is in bounds */
	fun isInBounds(point:ey8):Boolean = (point.a >= 0) && (point.a <=(first as mh0).w - 1) && (point.b > 0) &&  (point.b <= (first as mh0).x - 1)
	
	
	/**
	* Creates the lock file if needed and takes an exclusive lock on its channel.
	*/
	@Throws(IOException::class)
	fun lockFile() {
		val path = (first as String) 
		// A non-null channel means the lock is already held, so repeat calls do nothing.
		if (second as FileChannel? == null) { 
			
			try {
				val file = File(path)
				file.parentFile?.mkdirs()
				 
				var channel = FileOutputStream(file).getChannel()
				second = channel
				// FileChannel.lock blocks until this process holds an exclusive lock on the whole
				// file.
				channel.lock()
				
			} catch (e:Throwable) {
				// On any failure the channel is closed and cleared, so a later call opens it
				// again.
				val openChannel = second as FileChannel?
				openChannel?.close()
				second = null
				ucb.f(
					"Unable to lock file: '" + path + "'." ,e)
			}
		}
	}
	
	
	
	override fun toString():String {
		return when (kind) {
			14 ->
				"Pair{" + this.first + " " + this.second + "}" 
			else ->
				super.toString()
		}
	}
	
	/**
	* Walks the line between the two points and counts how often the matrix value changes along it.
	*/
	fun countEdgeTransitions(from:ey8, to:ey8):Int {
		var fromX = from.a.toInt()
		var fromY = from.b.toInt()
		var toX = to.a.toInt()
		val matrix = first as mh0
		// Only the end row is clamped to the matrix height; the start point is used as given.
		var toY = Math.min(matrix.x - 1,to.b.toInt())
		val steep = Math.abs(toY - fromY) > Math.abs(toX - fromX)
		// Swapping axes makes x the longer direction; matrix reads swap back to the real
		// coordinates.
		if (steep) {
			val swapX = fromX
			fromX = fromY
			fromY = swapX
			val swapToX = toX
			toX = toY
			toY = swapToX
		}
		val dx = Math.abs(toX - fromX)
		val dy = Math.abs(toY - fromY)
		var error = -dx / 2
		val yStep = if (fromY < toY) 1 else -1
		val xStep = if (fromX >= toX) -1 else 1
		var transitions = 0
		var inBlack = matrix.b(if (steep) fromY else fromX, if (steep) fromX else fromY)
		var x = fromX
		var y = fromY
		// The end point is never sampled. From (0,0) to (3,1), error starts at -1 and the walk
		// reads (0,0), (1,0) and (2,1).
		while (x != toX) {
			val isBlack = matrix.b(if (steep) y else x, if (steep) x else y)
			if (isBlack != inBlack) {
				transitions++
				inBlack = isBlack
			}
			error += dy
			if (error > 0) {
				// The walk stops rather than step y past the target row.
				if (y == toY) break
				y += yStep
				error -= dx
			}
			x += xStep
		}
		return transitions
	}
	
	companion object {
		
		@JvmStatic
		fun <E> fromList(list: List<E>): d2b
			= if (list.isEmpty()) d2b.y else d2b(list)
			
		/**
		* Counts how many full runs of [colorCount] fit into [pointCount] steps.
		*/
		@JvmStatic
		fun countSegments(pointCount:Int, colorCount:Int):Int {
			// With 7 points and colorCount 3, runs complete at steps 3 and 6 and the leftover 1
			// adds nothing, giving 2. A colorCount of 0 gives pointCount + 1.
			var segmentCount = 0
			var cnt = 0
			
			repeat(pointCount) {
				cnt++
				
				if (cnt == colorCount) {
					segmentCount += 1
					cnt = 0
				} else if (cnt > colorCount) {
					segmentCount += 1
					cnt = 1
				}
			}
			
			if (cnt+1 > colorCount)
				segmentCount += 1
			
			return segmentCount
		}
		
		
		/**
		* Returns the point moved one unit further away from ([refX], [refY]) on each axis.
		*/
		@JvmStatic
		fun nudgePoint(point:ey8, refX:Float, refY:Float):ey8 {
			
			var a = point.a
			var b = point.b
			
			// A coordinate equal to the reference moves by +1; for example, (5,5) with ref (3,8)
			// becomes (6,4).
			a = if (a < refX) a - 1.0f else a + 1.0f
			b = if (b < refY) b - 1.0f else b + 1.0f
			
			return ey8(a,b)
		}
		
		/**
		* Returns the point 1/(steps + 1) of the way from [from] to [to].
		*/
		@JvmStatic
		fun lerpPoint(from:ey8, to:ey8, steps:Int):ey8 {
			val a = to.a
			val a1 = from.a
			// With steps 2, from (0,0) to (9,3) gives (3,1); steps 0 returns to.
			val f = (steps + 1).toFloat()
			
			return ey8(

				a1 + (a - a1) / f,
				from.b + (to.b - from.b) / f
				
				)
		}
	}
	
}
