/*
 * Holds a fixed reference to the enquiry frame passed in.
 */
package ie.galrirel.bugtracker;

final class IFrameIssueEnquiryRef
{

    final IFrameIssueEnquiry outer;

    IFrameIssueEnquiryRef(IFrameIssueEnquiry enquiry)
    {
        outer = enquiry;
    }
}
