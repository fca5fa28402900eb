// Stand-in for the ASN1J runtime (not served): base of CHOICE types: the alternative chosen and its value.
package com.objsys.asn1j.runtime;

public abstract class Asn1Choice extends Asn1Type {
    protected byte choiceID;
    protected Asn1Type element;

    public void setElement(int choiceID, Asn1Type element) {
        this.choiceID = (byte) choiceID;
        this.element = element;
    }

    public int getChoiceID() {
        return choiceID;
    }

    public Asn1Type getElement() {
        return element;
    }

    public abstract String getElemName();
}
