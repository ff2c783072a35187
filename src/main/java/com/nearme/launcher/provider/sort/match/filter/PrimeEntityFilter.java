/*
 * Accepts an app when the base filter does and the app's prime flag equals the prime attribute.
 */
package com.nearme.launcher.provider.sort.match.filter;

import com.oppo.launcher.ApplicationInfo;

import org.xml.sax.Attributes;

public class PrimeEntityFilter extends AbstractEntityFilter {

    private boolean isPrime;

    @Override
    public boolean match(ApplicationInfo entity) {
        return super.match(entity) && isPrime == entity.isPrime();
    }

    @Override
    public boolean onInitFilter(Attributes attributes) {
        String prime = attributes.getValue("prime");
        // Boolean.parseBoolean gives true only for "true" in any letter case; a missing attribute
        // or "yes" gives false, and init never fails.
        isPrime = Boolean.parseBoolean(prime);
        return true;
    }

    public final boolean isPrime() {
        return isPrime;
    }

    public final void setPrime(boolean prime) {
        this.isPrime = prime;
    }

}//end class : PrimeEntityFilter
