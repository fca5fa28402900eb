/*
 * The coroutine body packs two floats into one Long and passes it, with owner's U state, to a
 * Compose gesture helper. create copies the captured values for each run, and invoke starts it
 * straight away.
 */
package unnamed

class VelocityFlingLambda(val owner:ee9,val valueX:Float,val valueY:Float, completion: mo2<Any?>?):
	cfa(2, completion), eo4 {
	
	var label=0
	 
override fun invokeSuspend(result:Any?):Any? {
	val suspended = jq2.COROUTINE_SUSPENDED
	when (label) {
		0-> {
			lyb.H(result)
			
			val state = owner.U
			// valueX's raw bits fill the high 32 bits; the mask stops a negative valueY from
			// sign-extending over them.
			val packed = (valueX.toRawBits().toLong() shl 32)
			 .or(valueY.toRawBits().toLong() and 0xffffffffL)
			// label is set before the call so that a resumption enters branch 1.
			label = 1
			
			if (androidx.compose.foundation.gestures.b.a(state,packed,this) === suspended) return suspended
		}
		1-> {
			lyb.H(result)
		}
		else-> {
			bz.p.h("call to 'resume' before 'invoke' with coroutine")
			return null
		}
	}; return y8b.a
	}
		
		override fun create(value:Any?, completion: mo2<*>):mo2<*> {
			return (VelocityFlingLambda(owner,valueX,valueY,completion as mo2<Any?>))
		}
		
		override fun invoke(p1:Any?, p2:Any?):Any? =(  create(p1,	p2	 as mo2<*>) as VelocityFlingLambda	).invokeSuspend(y8b.a	)
	 
}
