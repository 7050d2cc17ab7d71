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
    "dashboardMultiAddNewsResponseElt"
})
@XmlRootElement(name = "dashboard_multiAddNews_response")
public class DashboardMultiAddNewsResponse
    implements Equals, HashCode, ToString
{

    // The element name is fixed here, so the Java field can be renamed without changing the XML,
    // as long as propOrder is updated to match.
    @XmlElement(name = "dashboard_multiAddNews_response_elt")
    protected List<IdPair> dashboardMultiAddNewsResponseElt;
    // No name is given, so the attribute takes the field's name, and renaming the field changes
    // the XML. Null means the attribute was absent, which is kept distinct from false.
    @XmlAttribute
    protected Boolean list;

    /**
     * Gets the value of the dashboardMultiAddNewsResponseElt property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the dashboardMultiAddNewsResponseElt property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDashboardMultiAddNewsResponseElt().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link IdPair }
     * 
     * 
     */
    public List<IdPair> getDashboardMultiAddNewsResponseElt() {
        // The list is created on first request, so callers never receive null. An absent element
        // and an empty list both come back as an empty list.
        if (dashboardMultiAddNewsResponseElt == null) {
            dashboardMultiAddNewsResponseElt = new ArrayList<IdPair>();
        }
        return this.dashboardMultiAddNewsResponseElt;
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
            List<IdPair> theDashboardMultiAddNewsResponseElt;
            theDashboardMultiAddNewsResponseElt = (this.getDashboardMultiAddNewsResponseElt());
            toStringBuilder.append("dashboardMultiAddNewsResponseElt", theDashboardMultiAddNewsResponseElt);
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
        if (!(object instanceof DashboardMultiAddNewsResponse)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        final DashboardMultiAddNewsResponse that = ((DashboardMultiAddNewsResponse) object);
        {
            List<IdPair> lhsDashboardMultiAddNewsResponseElt;
            // Reading through the getter makes a null list equal to an empty one. As a side
            // effect, comparing creates the list on both objects.
            lhsDashboardMultiAddNewsResponseElt = (this.getDashboardMultiAddNewsResponseElt());
            List<IdPair> rhsDashboardMultiAddNewsResponseElt;
            rhsDashboardMultiAddNewsResponseElt = (that.getDashboardMultiAddNewsResponseElt());
            equalsBuilder.append(lhsDashboardMultiAddNewsResponseElt, rhsDashboardMultiAddNewsResponseElt);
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
        if (!(object instanceof DashboardMultiAddNewsResponse)) {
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
            List<IdPair> theDashboardMultiAddNewsResponseElt;
            // This uses the getter, as equals does, so null and empty lists hash alike and equal
            // objects keep equal hashes. Any field compared in equals must also be added here.
            theDashboardMultiAddNewsResponseElt = (this.getDashboardMultiAddNewsResponseElt());
            hashCodeBuilder.append(theDashboardMultiAddNewsResponseElt);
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
