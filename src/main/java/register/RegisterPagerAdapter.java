/*
 * Supplies registration pages to a fragment pager, one page per class in pageClasses. getItem
 * compares the class at a position with three known fragment classes by identity and builds a
 * fresh fragment for the match. isEditMode reaches only the user page.
 */
package register;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import org.meldafen.ecdc.ui.register.child.RegisterChildFragment;
import org.meldafen.ecdc.ui.register.velveto.RegisterVelvetoFragment;
import org.meldafen.ecdc.ui.register.language.RegisterLanguageFragment;
import org.meldafen.ecdc.ui.register.user.RegisterUserFragment;

public class RegisterPagerAdapter extends FragmentPagerAdapter {
	
	public boolean isEditMode;
	public List<Class> pageClasses;
	
	public RegisterPagerAdapter(FragmentManager fm, boolean isEditMode) {
		super(fm);
		this.isEditMode = isEditMode;
	}

	/**
	 * getCount reads this list directly, so it must be set before the pager asks for pages.
	 */
	public void setPageClasses(List<Class> pageClasses) {
		this.pageClasses = pageClasses;
	}
	
	@Override
	public int getCount() {
		return pageClasses.size();
	}
	
	@Override
	public Fragment getItem(int position) {
		if(pageClasses.get(position) == RegisterVelvetoFragment.class) {
			return RegisterVelvetoFragment.newInstance(1, false, null);
		} else if(pageClasses.get(position) == RegisterUserFragment.class) {
			return RegisterUserFragment.newInstance(false, isEditMode);
		} else if(pageClasses.get(position) == RegisterChildFragment.class) {
			return RegisterChildFragment.newInstance(false);
		} else {
			// Any class that matches none of the three checks, not only the language fragment
			// class, yields a language page.
			return RegisterLanguageFragment.newInstance();
		}
	}
	
}
