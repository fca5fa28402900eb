/*
 * Composable callback that renders the CA application route from ten captured arguments; invoke
 * receives the composer and change flags, then picks one of two route renderers by mode, passing
 * both the same captured values.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.obrolio.feature.onboarding.ukep.capoints.CaApplicationRouteKt;
import com.obrolio.feature.onboarding.ukep.capoints.CaApplicationViewModel;

import kotlin.jvm.functions.Function0;

public final class CaApplicationContent implements BinaryFunction {
	/**
	 * Zero selects the main route renderer; any other value selects the alternate one.
	 */
	public final int mode;
	public final String firstText;
	public final String secondText;
	public final boolean firstFlag;
	public final Function0 onFirstAction;
	public final Function0 onSecondAction;
	public final boolean secondFlag;
	public final CaApplicationViewModel viewModel;
	public final int firstInt;
	public final int secondInt;
	public CaApplicationContent(String firstText, String secondText, boolean firstFlag, Function0 onFirstAction, Function0 onSecondAction, boolean secondFlag, CaApplicationViewModel viewModel, int firstInt, int secondInt, int mode) {
	  	this.mode = mode;
		this.firstText = firstText;
		this.secondText = secondText;
		this.firstFlag = firstFlag;
		this.onFirstAction = onFirstAction;
		this.onSecondAction = onSecondAction;
		this.secondFlag = secondFlag;
		this.viewModel = viewModel;
		this.firstInt = firstInt;
		this.secondInt = secondInt;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
	  	int mode = this.mode;

		switch(mode) {
			case 0:
			 	return this.renderMain((Composer)composer, (Integer)changed);
			
			default:
				return this.renderAlt((Composer)composer, (Integer)changed);
		}
		
	}

	/**
	 * Passes the captured values in constructor order, with mode left out, followed by the
	 * composer and change flags.
	 */
	private final Object renderMain(Composer composer, int changed) {
		return CaApplicationRouteKt.renderCaApplicationRoute(this.firstText, this.secondText, this.firstFlag, this.onFirstAction, this.onSecondAction, this.secondFlag, this.viewModel, this.firstInt, this.secondInt, composer, changed);
	}
	
	private final Object renderAlt(Composer composer, int changed) {
		return CaApplicationRouteKt.renderCaApplicationRouteAlt(this.firstText, this.secondText, this.firstFlag, this.onFirstAction, this.onSecondAction, this.secondFlag, this.viewModel, this.firstInt, this.secondInt, composer, changed);
	}
}
