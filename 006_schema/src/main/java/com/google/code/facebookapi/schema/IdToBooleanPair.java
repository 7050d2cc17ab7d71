/*
 * Maps an XML element whose text is a boolean and which may carry a long "key" attribute;
 * DashboardMultiClearNewsResponse.DashboardMultiClearNewsResponseElt keeps a list of these. The
 * layout matches IdPair except that the value is a boolean. equals, hashCode and toString each
 * pass value and then key through a builder. Each of these three comes in two forms: one takes a
 * builder from the caller and does the field work, and the other creates a JAXB builder, calls the
 * first and returns its result.
 */
package com.google.code.facebookapi.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.jvnet.jaxb2_commons.lang.Equals;
import org.jvnet.jaxb2_commons.lang.HashCode;
import org.jvnet.jaxb2_commons.lang.ToString;
import org.jvnet.jaxb2_commons.lang.builder.JAXBEqualsBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBHashCodeBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBToStringBuilder;

/**
 * <p>Java class for idToBooleanPair complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="idToBooleanPair">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>boolean">
 *       &lt;attribute name="key" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 * <p>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "idToBooleanPair", propOrder = {
    "value"
})
public class IdToBooleanPair
    implements Equals, HashCode, ToString
{

    // Element text. As a primitive it is false until set, so an unset flag cannot be told apart
    // from an explicit false.
    @XmlValue
    protected boolean value;
    // Optional attribute; stays null when the element has none.
    @XmlAttribute
    protected Long key;

    /**
     * Gets the value of the value property.
     * 
     */
    public boolean isValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     */
    public void setValue(boolean value) {
        this.value = value;
    }

    /**
     * Gets the value of the key property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getKey() {
        return key;
    }

    /**
     * Sets the value of the key property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setKey(Long value) {
        this.key = value;
    }

    public void toString(ToStringBuilder toStringBuilder) {
        {
            boolean theValue;
            theValue = this.isValue();
            // Keep the field set here in step with equals and hashCode when adding fields.
            toStringBuilder.append("value", theValue);
        }
        {
            Long theKey;
            theKey = this.getKey();
            toStringBuilder.append("key", theKey);
        }
    }

    @Override
	public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // Writes into a builder from the caller, so several objects can be compared with one running
    // result.
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if (!(object instanceof IdToBooleanPair)) {
            // A null or mismatched object forces the shared builder to unequal, whatever it held
            // before.
            equalsBuilder.appendSuper(false);
            return;
        }
        if (this == object) {
            // For the same instance nothing is appended, so the outcome rests on the builder's
            // earlier state.
            return;
        }
        final IdToBooleanPair that = ((IdToBooleanPair) object);
        {
            boolean lhsValue;
            lhsValue = this.isValue();
            boolean rhsValue;
            rhsValue = that.isValue();
            equalsBuilder.append(lhsValue, rhsValue);
        }
        {
            Long lhsKey;
            lhsKey = this.getKey();
            Long rhsKey;
            rhsKey = that.getKey();
            // Key comparison treats two nulls as equal; e.g. value true with key 3 against value
            // true with key null yields false.
            equalsBuilder.append(lhsKey, rhsKey);
        }
    }

    @Override
	public boolean equals(Object object) {
        if (!(object instanceof IdToBooleanPair)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // The checks above already settle foreign objects and the same instance, so a builder is
        // made only for a real field comparison.
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        {
            boolean theValue;
            theValue = this.isValue();
            // Mirrors the equals fields and order, so pairs that compare equal also hash equal.
            hashCodeBuilder.append(theValue);
        }
        {
            Long theKey;
            theKey = this.getKey();
            hashCodeBuilder.append(theKey);
        }
    }

    @Override
	public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

}
