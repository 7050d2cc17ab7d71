package com.google.code.facebookapi.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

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
 * Binding works on the fields directly, so the getters are not used when a document is read. The
 * propOrder entry must match the Java field name, so renaming that field means changing it here
 * too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "dashboardMultiClearNewsResponseElt"
})
@XmlRootElement(name = "dashboard_multiClearNews_response")
public class DashboardMultiClearNewsResponse
    implements Equals, HashCode, ToString
{

    // The element name is fixed here, so the Java field can be renamed without changing the XML,
    // as long as propOrder is updated to match.
    @XmlElement(name = "dashboard_multiClearNews_response_elt")
    protected List<DashboardMultiClearNewsResponseElt> dashboardMultiClearNewsResponseElt;
    // No name is given, so the attribute takes the field's name, and renaming the field changes
    // the XML. Null means the attribute was absent, which is kept distinct from false.
    @XmlAttribute
    protected Boolean list;

    /**
     * Gets the value of the dashboardMultiClearNewsResponseElt property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dashboardMultiClearNewsResponseElt property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDashboardMultiClearNewsResponseElt().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DashboardMultiClearNewsResponseElt }
     * 
     * 
     */
    public List<DashboardMultiClearNewsResponseElt> getDashboardMultiClearNewsResponseElt() {
        // The list is created on first request, so callers never receive null. An absent element
        // and an empty list both come back as an empty list.
        if (dashboardMultiClearNewsResponseElt == null) {
            dashboardMultiClearNewsResponseElt = new ArrayList<DashboardMultiClearNewsResponseElt>();
        }
        return this.dashboardMultiClearNewsResponseElt;
    }

    /**
     * Gets the value of the list property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isList() {
        return list;
    }

    /**
     * Sets the value of the list property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setList(Boolean value) {
        this.list = value;
    }

    public void toString(ToStringBuilder toStringBuilder) {
        {
            List<DashboardMultiClearNewsResponseElt> theDashboardMultiClearNewsResponseElt;
            theDashboardMultiClearNewsResponseElt = (this.getDashboardMultiClearNewsResponseElt());
            toStringBuilder.append("dashboardMultiClearNewsResponseElt", theDashboardMultiClearNewsResponseElt);
        }
        {
            Boolean theList;
            theList = this.isList();
            toStringBuilder.append("list", theList);
        }
    }

    @Override
	public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    public void equals(Object object, EqualsBuilder equalsBuilder) {
        // A null argument also fails this test, and the builder is marked unequal.
        if (!(object instanceof DashboardMultiClearNewsResponse)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        // This returns without touching the builder, so a mismatch already recorded by an
        // enclosing comparison is kept.
        if (this == object) {
            return;
        }
        final DashboardMultiClearNewsResponse that = ((DashboardMultiClearNewsResponse) object);
        {
            List<DashboardMultiClearNewsResponseElt> lhsDashboardMultiClearNewsResponseElt;
            // Reading through the getter makes a null list equal to an empty one, and comparing
            // creates the list on both objects. Entries are compared in order, so the same entries
            // in a different order make the responses unequal.
            lhsDashboardMultiClearNewsResponseElt = (this.getDashboardMultiClearNewsResponseElt());
            List<DashboardMultiClearNewsResponseElt> rhsDashboardMultiClearNewsResponseElt;
            rhsDashboardMultiClearNewsResponseElt = (that.getDashboardMultiClearNewsResponseElt());
            equalsBuilder.append(lhsDashboardMultiClearNewsResponseElt, rhsDashboardMultiClearNewsResponseElt);
        }
        {
            Boolean lhsList;
            lhsList = this.isList();
            Boolean rhsList;
            rhsList = that.isList();
            // A null flag matches only another null flag, never false.
            equalsBuilder.append(lhsList, rhsList);
        }
    }

    @Override
	public boolean equals(Object object) {
        if (!(object instanceof DashboardMultiClearNewsResponse)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        {
            List<DashboardMultiClearNewsResponseElt> theDashboardMultiClearNewsResponseElt;
            // This uses the getter, as equals does, so null and empty lists hash alike. The fields
            // hashed must stay the same set that equals compares.
            theDashboardMultiClearNewsResponseElt = (this.getDashboardMultiClearNewsResponseElt());
            hashCodeBuilder.append(theDashboardMultiClearNewsResponseElt);
        }
        {
            Boolean theList;
            theList = this.isList();
            hashCodeBuilder.append(theList);
        }
    }

    @Override
	public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }


    // This type has no root element of its own, so it is only read or written inside the outer
    // response. Each entry groups a list of id-to-boolean pairs under one key.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "dashboardMultiClearNewsResponseEltElt"
    })
    public static class DashboardMultiClearNewsResponseElt
        implements Equals, HashCode, ToString
    {

        // The element name is fixed here, so the field can be renamed without changing the XML, as
        // long as propOrder is updated.
        @XmlElement(name = "dashboard_multiClearNews_response_elt_elt")
        protected List<IdToBooleanPair> dashboardMultiClearNewsResponseEltElt;
        // The attribute takes the field's name. Because it is a nullable Long, an absent key stays
        // null instead of becoming 0.
        @XmlAttribute
        protected Long key;
        @XmlAttribute
        protected Boolean list;

        /**
         * Gets the value of the dashboardMultiClearNewsResponseEltElt property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the dashboardMultiClearNewsResponseEltElt property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getDashboardMultiClearNewsResponseEltElt().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link IdToBooleanPair }
         * 
         * 
         */
        public List<IdToBooleanPair> getDashboardMultiClearNewsResponseEltElt() {
            // The list is created on first request, so an entry with no pairs still returns an
            // empty list rather than null.
            if (dashboardMultiClearNewsResponseEltElt == null) {
                dashboardMultiClearNewsResponseEltElt = new ArrayList<IdToBooleanPair>();
            }
            return this.dashboardMultiClearNewsResponseEltElt;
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

        /**
         * Gets the value of the list property.
         * 
         * @return
         *     possible object is
         *     {@link Boolean }
         *     
         */
        public Boolean isList() {
            return list;
        }

        /**
         * Sets the value of the list property.
         * 
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *     
         */
        public void setList(Boolean value) {
            this.list = value;
        }

        public void toString(ToStringBuilder toStringBuilder) {
            {
                List<IdToBooleanPair> theDashboardMultiClearNewsResponseEltElt;
                theDashboardMultiClearNewsResponseEltElt = (this.getDashboardMultiClearNewsResponseEltElt());
                toStringBuilder.append("dashboardMultiClearNewsResponseEltElt", theDashboardMultiClearNewsResponseEltElt);
            }
            {
                Long theKey;
                theKey = this.getKey();
                toStringBuilder.append("key", theKey);
            }
            {
                Boolean theList;
                theList = this.isList();
                toStringBuilder.append("list", theList);
            }
        }

        @Override
		public String toString() {
            final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
            toString(toStringBuilder);
            return toStringBuilder.toString();
        }

        public void equals(Object object, EqualsBuilder equalsBuilder) {
            // A null argument fails this test too, and the builder is marked unequal.
            if (!(object instanceof DashboardMultiClearNewsResponseElt)) {
                equalsBuilder.appendSuper(false);
                return;
            }
            if (this == object) {
                return;
            }
            final DashboardMultiClearNewsResponseElt that = ((DashboardMultiClearNewsResponseElt) object);
            {
                List<IdToBooleanPair> lhsDashboardMultiClearNewsResponseEltElt;
                // Pairs are compared in order, and a null list equals an empty one. Comparing
                // creates the list on both objects.
                lhsDashboardMultiClearNewsResponseEltElt = (this.getDashboardMultiClearNewsResponseEltElt());
                List<IdToBooleanPair> rhsDashboardMultiClearNewsResponseEltElt;
                rhsDashboardMultiClearNewsResponseEltElt = (that.getDashboardMultiClearNewsResponseEltElt());
                equalsBuilder.append(lhsDashboardMultiClearNewsResponseEltElt, rhsDashboardMultiClearNewsResponseEltElt);
            }
            {
                Long lhsKey;
                lhsKey = this.getKey();
                Long rhsKey;
                rhsKey = that.getKey();
                // Two entries with a null key are equal on this field. A null key and 0 are not.
                equalsBuilder.append(lhsKey, rhsKey);
            }
            {
                Boolean lhsList;
                lhsList = this.isList();
                Boolean rhsList;
                rhsList = that.isList();
                equalsBuilder.append(lhsList, rhsList);
            }
        }

        @Override
		public boolean equals(Object object) {
            if (!(object instanceof DashboardMultiClearNewsResponseElt)) {
                return false;
            }
            if (this == object) {
                return true;
            }
            final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
            equals(object, equalsBuilder);
            return equalsBuilder.isEquals();
        }

        public void hashCode(HashCodeBuilder hashCodeBuilder) {
            {
                List<IdToBooleanPair> theDashboardMultiClearNewsResponseEltElt;
                // The same three fields as equals, read through the same getters, keep equal
                // entries hashing alike.
                theDashboardMultiClearNewsResponseEltElt = (this.getDashboardMultiClearNewsResponseEltElt());
                hashCodeBuilder.append(theDashboardMultiClearNewsResponseEltElt);
            }
            {
                Long theKey;
                theKey = this.getKey();
                hashCodeBuilder.append(theKey);
            }
            {
                Boolean theList;
                theList = this.isList();
                hashCodeBuilder.append(theList);
            }
        }

        @Override
		public int hashCode() {
            final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
            hashCode(hashCodeBuilder);
            return hashCodeBuilder.toHashCode();
        }

    }

}
