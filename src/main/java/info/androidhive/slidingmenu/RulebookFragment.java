/*
 * Shows a fixed block of terms, travel rules, booking rules and cancellation rules as justified
 * HTML inside a WebView. All the work happens in onCreateView. It inflates the layout and builds
 * the whole HTML document in the myData field from string literals. It then wraps that document
 * through a format pattern and hands it to the WebView in a single load call. Nothing is kept
 * between calls: each time the view is created, the text is rebuilt from scratch, so the field's
 * earlier value never matters.
 */
package info.androidhive.slidingmenu;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import info.mivilix.mivilix.R;

/**
 * A plain Fragment with no arguments, callbacks or menu. All of its work is done while the view is
 * created, so the document is rebuilt whenever the framework creates the view again, for example
 * after a rotation or when the fragment comes back from the back stack.
 */
public class RulebookFragment extends Fragment {
	
	/**
	 * Holds the HTML while it is being assembled. It is only written and read inside onCreateView,
	 * which resets it before use, so a value left over from an earlier call has no effect.
	 */
	String myData;
	/**
	 * The framework recreates fragments through a public no-argument constructor, for example
	 * after a configuration change or a process restart. Removing it, or giving it required
	 * parameters, would make that restore fail with an instantiation exception.
	 */
	public RulebookFragment(){}
	
	/**
	 * Builds the screen in one pass: inflate the layout, assemble the markup, load it into the
	 * WebView, then return the root view. savedInstanceState is not read because the content is
	 * entirely static, so there is nothing to restore.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself. Passing true would attach it here and return the container instead of the
		// inflated layout, so the framework's own attach would then clash with a view that already
		// has a parent.
		View rootView = inflater.inflate(R.layout.fragment_rulebook, container, false);
		
		//display webview
				String html;
				// In the pattern " %s ", String.format replaces %s with myData, so the loaded
				// string is the document with one space before and one after. For example,
				// "<html>...</html>" becomes " <html>...</html> ". HTML parsing ignores that
				// surrounding whitespace, so the page looks the same.
				html = " %s ";
				// Assigned with = rather than appended, so each call starts a fresh document;
				// appending here would repeat the whole text every time the view is recreated. The
				// align attribute on this single p element justifies all the text, because every
				// section below sits inside this one paragraph and is separated by br tags rather
				// than by separate p elements.
				myData="<html><body><p align=\"justify\">";
				// Every section follows one pattern: a heading wrapped in b tags, then entries
				// that each start with two br tags to leave a blank line. To edit, keep the text
				// as Java literals joined with +, escape double quotes as \", and write a literal
				// less-than sign as &lt;, since the WebView parses it as markup. Percent signs,
				// such as those in the cancellation deductions, need no escaping because this
				// string becomes the argument of String.format, not its pattern. Curly quotes and
				// other non-ASCII characters rely on the utf-8 encoding passed to the load call.
				myData=myData+"<b>ACCEPTANCE OF CONDITIONS</b><br />The Conditions apply to all the login Vgo application members."
                        +"The Members signify their acceptance to these Conditions in full and agree to be bound by them."
                        +"<br /><br />No access to the Services will be permitted unless the Conditions are accepted in full. No Member is entitled to accept part only of the Conditions. All Members agree to comply with the Conditions and accept that their personal data may be processed in accordance with the Privacy Policy."
                        +"<br /><br />In the event that any Member fails to comply with any of the Conditions, Vgo reserves the right, but not the obligation at its own discretion, to withdraw the User Account in question and suspend or withdraw all Services to that Member without notice."
                        +"<br /><br />These Conditions are intended to create binding rights and obligations between Members and Vgo in accordance with the Indian Contract Act, 1872. Vgo reserves the right to modify the Conditions at any time."
                        +"<br /><br /> <b>USE OF THE SERVICE</b>"
                        +"<br /><br /> In order to use the Services each Member must create a User Account and agrees to provide any personal information requested by Vgo.+ " 
                        +"<br/> In particular, Members will be required to provide their first name, last name, age, title, valid telephone number and email address.<br /><br />Use of the application is limited to those over the age of 18 years at the time of registration."
                        +"<br /><br />Members agree and accept that all of the information they provide to Vgo when setting up their User Account and at any other time shall be true, correct, complete and accurate in all respects. Members also agree that any information supplied to Vgo or posted on the application in connection with any Trip, Vehicle or Car Sharing will be true, accurate and complete."
                        +"<br /><br />Members agree and understand that Vgo does not undertake any verification to confirm the accuracy of any information provided by the Members on the Site or to a Car Owner or Co-Traveler, as the case maybe."
                        +"<br /><br/>Vgo will not be liable to any Member in the event that any information provided by another Member is false, incomplete, inaccurate, misleading or fraudulent." 
                        +"<br /><br/>Unless expressly agreed by Vgo, Members are limited to one User Account per Member. No User Account may be created on behalf of or in order to impersonate another person." 
                        +"<br /><br/>The Car Owner must not provide any additional services to the Co-Traveler in exchange for hiring charges or any reward or for profit or otherwise"
                        +"<br /><br/> (and the Co-Traveler may not accept or ask for any such services)" 
                        +"<br /><br/> including (without limitation) package delivery, waiting time, additional drop offs and pick-ups and collecting additional passengers (other than the Co-Traveler)."
                        +"<br /><br/> All Trips, collection points and destinations must be pre-agreed through the Vgo application between the Car Owner and Co-Traveler. Car Owners may not collect any Co-Travelers from any location which has not been pre-agreed with the Co-Traveler through the Site."
                        +"<br /><br/> The Car Owner must agrees:" 
                        +"<br /><br/> That the Trip shall not be for any fraudulent, unlawful or criminal activity."
                        +"<br /><br/> That they will procure for the Vehicle, a comprehensive insurance policy, "
                        +"<br /><br/> which provides insurance cover to the occupants in the Vehicle and covers third party liability." 
                        +"<br /><br/> That they will present themselves on time and at the place agreed with the specified Vehicle."
                        +"<br /><br/> The Car Owner must comply with the Good Conduct Charter at all times."
                        +"<br /><br/> The Car Owner must wait for the Co-Traveler at the pickup point for at least 30 minutes after the agreed time (however, the Co-Traveler is expected to be punctual)."
                        +"<br /><br/><b> The Co-Traveler must agrees:</b>"
                        +"<br /><br/>That the Trip shall not be for any fraudulent, unlawful or criminal activity."
                        +"<br /><br/>That they will present themselves on time and at the place agreed with the Car Owner;" 
                        +"<br /><br/> That they will comply with the Good Conduct Charter at all times."
                        +"<br /><br/>The Co-Traveler agrees to wait at the pickup point for at least 30 minutes after the agreed time for the Car Owner to arrive."
                        +"<br /><br/>The Car Owner agrees that they will, on request, provide the Co-Traveler with evidence, in advance of the Trip, of the complete validity of its insurance policy. The Car Owner also undertakes to hold a valid driving license and that the Car Owner will own or will be entitled to use the Vehicle and that the Vehicle will have a valid PUC (Pollution Under Control) certificate and the Co-Traveler is entitled to request evidence of the Car Owner’s insurance, registration certificate (‘log book’), driving license and PUC certificate at any time up to completion of the Trip." 
                        +"<br /><br/>By accepting the terms and conditions contained herein, every Member or any person who wishes to register as a Member hereby agrees and consents to the fact that Vgo may collect IDs / documents belonging to them including but not limited to passport, PAN card and Aadhaar card for the purpose of verification of the information contained in such IDs / documents by third party service providers." 
                        +"<br /><br/>In order to increase trustworthiness, prevent typos and wrong numbers, Member may verify their mobile number. "
                        +"<br /><br/> The Member may do this by providing Vgo with their mobile phone number, after which the Member will receive a SMS with a 4-digit code which can be validated on the Site. This service is free of charge, except for the possible cost levied by a Member’s mobile phone operator for receiving the SMS."	
                        +"<br /><br/> By accepting the terms and conditions contained herein,"
                        +"<br /><br/> every Member hereby agrees and gives consent to Vgo to communicate via phone calls, sms, email and such other means as Vgo may deem fit. Such communications to Members may be recorded through technical support provided by third parties for the purpose of training, quality and for regularly updating the Members about the services of Vgo." 
                        +"<br /><br/> Vgo will neither be liable nor responsible for any actions or inactions of Members nor any breach of conditions, representations or warranties by the Members. Vgo hereby expressly disclaims and any and all responsibility and liability in arising out of the use of application."
                        +"<br /><br/> Vgo shall not be liable for any loss or damage arising as a result of:" 
                        +"<br /><br/> A false, misleading, inaccurate or incomplete information being provided by a Member."
                        +"<br /><br/> Any fraud, fraudulent misrepresentation or breach of duty or breach of any of these Conditions by a Car Owner or Co-Traveler before, during or after a Trip."
                        +"<br /><br/> Any business, financial or economic loss or for any consequential or indirect loss such as lost reputation, lost bargain, lost profit, loss of anticipated savings or lost opportunity arising as a result of the services provided byVgo (whether suffered or incurred as a result of the Vgo’s negligence or otherwise) except in the case of fraud, wilful concealment or theft." 
                        +"<br /><br/><b>Vgo Travelling Rules</b>" 
                        +"<br /><br/> As a member of Vgo family, Car/Taxi owner and the Co-Traveler are bound to accept the terms & conditions defined by Vgo application and shall obey the rules & regulations detailed as follows:"
                        +"<br /><br/> Luggage: For Co- traveler, each single booking will be allowed to carry a handbag @2kg on non-chargeable basis, whereas extra luggage will be charged@ Rs. 5/KG. The co-traveler is requested to share his/her luggage details as per the designated application form requirement and for further clarity, can talk to the Car/Taxi owner for more description , if any. The Vgo application is designed to cater the needs of every member and serve them at its level best."
                        +"<br /><br/> Toll/MCD or other taxes:All taxes applicable during the travel should be borne by car/taxi owner and will not be charged from co-traveler."
                        +"<br /><br/> Car Air conditioning during travel time: The Car/Taxi owner shall ensure to run air conditioner in the vehicle during the travel time or as suitably required by the co-traveler. "
                        +"<br /><br/> Night Travel Charges:The Car/Taxi booked for travel time between 9.00 pm to 6.00 pm will be charged Rs.50/- extra for each single seat. The Vgo application is designed to book fares as per the night travel hours accordingly."
                        +"<br /><br/> Seat Accommodation: The Car/Taxi owner is not allowed to offer any seat to anyone other than the booked accommodation book via Vgo application. The member indulge in these activity can face the suspension of his/her membership temporarily or permanently without any prior notice."
                        +"<br /><br/> Safe and Peaceful Journey: The Car/Taxi owner & the Co-Traveler should ensure to provide a safe, healthy and peaceful atmosphere during the ride. Both the parties should avoid such activities which indulge in any disagreement or dispute while travelling.   "
                        +"<br /><br/><b>Vgo Booking Rules</b>"
                        
                        +"<br /><br/>For Car/Taxi owner: The Co-Traveler can offer seat accommodation not more than 72 hours before the exact journey starting time and can withdraw 24 hours prior to avoid any penalties charges. In case of other cancellation timings, penalties and charges, please refer to Vgo Ticket cancellation rules."
                        +"<br /><br/>The Car/Taxi owner is requested to deposit one time security amount of Rs.1000/- (Refundable Basis) at the time of sign up the Vgo membership. The same amount will be added to his Vgo wallet and can be accessible while logging into the account."
                        +"<br /><br/>The Vgo travelling fare as mentioned in the application will be credited to the Car/Taxi owner’s wallet account after the completion of a safe, secure & happy journey. The Car/Taxi owner is supposed to send a confirmation sms to Vgo after completion of journey. At the same moment, the Vgo will send a sms to co-traveler for his/her approval. As soon as Vgo receives the approval from co-traveler, the prescribed fare amount will be automatically transferred to the Car/taxi owner wallet."
                        +"<br /><br/>The Car/Taxi owner should ensure to reach the pick-up point on time as specified in the application form at the time of booking. In case the Car/Taxi owner failed to reach the indicated pick up destination on specified time, he/she will be liable for penalties as per the Vgo cancellation rules."
                        
                        +"<br /><br/>For Co-Traveler: The Co-Traveler can book seat accommodation not more than 24 hours before the exact journey starting time and can cancel it prior 12 hours to avoid any cancellation charges. In case of other cancellation timings, penalties and charges, please refer to Vgo Ticket cancellation rules."
                        +"<br /><br/> The Co-Traveler need to pay the Seat booking amount in advance through dedicated bank gateway at the time of booking from the Vgo application. The ticket booked can be cancelled as per the conditions specified in Vgo cancellation rules and the return amount, if applicable, will be credited to Co-Traveler’s wallet accordingly. "
                        +"<br /><br/> The Co-Traveler should ensure to reach the pick-up point on time as specified in the application form at the time of booking. In case the Co-Traveler failed to reach the indicated pick up destination on specified time, the ticket booked will be cancelled and he/she will have no right to claim any amount what so ever from Vgo. Although, Co-Traveler can manage to avoid these happenings by calling the Car/Taxi owner on mobile and fix their comfortable timings with mutual understanding."
                        +"<br /><br/> After completion of a safe, secure & happy journey, the Co-Traveler should share his/her experience & feedback by reverting on the message send to his/her mobile phone. Same shall be deemed as approval of travelling charges given to the Car/Taxi owner hired by Co-Traveler. In case of any complaints/ miss conduct from the Car/Taxi owner, the same can be alarmed with the help of existing features on Vgo mobile application."
                        +"<br /><br/> Vgo Ticket Cancellation Rules"
                        +"<br /><br/> For Co-Traveler:The Co-Traveler can cancel his/her booked accommodation before 12 hours from exact travel starting time to avoid any cancellation charges, whereas for other time cases the cancellation charges will be as follows:"
                        +"<br /><br/>After 12 hours to 6 hours from exact travel starting time:  Deduction of 25% of fare charges"
                        +"<br /><br/>After 6 hours to 2 hours from exact travel starting time:  Deduction of 50% of fare charges"
                        +"<br /><br/>After 2 hours from exact travel starting time:  Deduction of 100% of fare charges"
                        +"<br /><br/> The refund amount of cancelled ticket will be automatically transferred to the respective wallet within two working hours after the starting time as per the booking."
                        
                        +"<br /><br/> For Car/Taxi owner: The Car/taxi owner can cancel his/her booked accommodation before 24 hours from exact travel starting time to avoid any cancellation charges. The Car/Taxi owner is requested not to withdraw any seat accommodation after 24 hours left in the starting travel time mentioned in the booking otherwise in case of cancellation after 24 hours, Vgo holds full rights to deduct the entire fare charges according to the offered seats accommodation.The refund amount of cancelled ticket will be automatically transferred to the respective wallet within two working hours after the starting time as per the booking."
                          

                        +"<br /><br/> <b>To manage:</b>"
                        +"<br /><br/> In case of cancellation from both the parties"
                        +"<br /><br/> <b>GENERAL TERMS</b>"
                        +"<br /><br/> No arrangement between the Members and Vgo shall constitute or be deemed to constitute an agency, partnership, joint venture or the like between the Members and Vgo.In the event of non-compliance on your part with all or some of the Conditions, you acknowledge and accept that Vgo can at any time, without prior notification, interrupt or suspend, temporarily or permanently, all or part of the service or your access to the application (including in particular your User Account)." 
                        +"<br /><br/> The format and content included on the Vgo application, such as text, graphics, logos, button icons, images, audio clips, digital downloads, data compilations, and software, is the property of Vgo, its affiliates or its content suppliers and is protected by India and international copyright, authors' rights and database right laws."
                        +"<br /><br/> All rights are reserved in relation to any registered and unregistered trademarks (whether owned or licensed to Vgo) which appear on the application." 
                        +"<br /><br/>By displaying content on this Site, Members expressly grant a license to Vgo to display the content and to use it for any of our other business purposes." 
                        +"<br /><br/>Members of Vgo application are expressly asked not to publish any defamatory, misleading or offensive content or any content which infringes any other persons intellectual property rights (e.g. copyright). Any such content which is contrary to Vgo’s policy and Vgo does not accept liability in respect of such content, and the Member responsible will be personally liable for any damages or other liability arising and agrees to indemnify Vgo in relation to any liability it may suffer as a result of any such content. However as soon as Vgo becomes aware of infringing content, Vgo shall do everything it can to remove such content from its application as soon as possible." 
                        +"<br /><br/>These terms shall be governed by the law of India and any disputes arising in relation to these terms shall be subject to the jurisdiction of the Courts of New Delhi."
                        +"<br /><br/> Safety rules for car owners are exactly the same as in any other circumstances. A vehicle must be in order, with a valid comprehensive insurance policy which covers liabilities to occupants of the car, PUC (Pollution under Control) certificate, seatbelts must be secure, the tyre pressure must be checked along with the level of oil, water, brake wear and tear, functioning of the lights etc. All the traffic rules must be followed at all times. You should take a break at least every two hours. Do not drink and drive or use your phone whilst behind the steering wheel, etc."
                        +"<br /><br/>As a co-traveler, basic safety rules also apply. For example: do not get in a vehicle that appears badly kept, has no seatbelts or if the driver appears to be inebriated. We advise you to always consult the ratings posted about a car owner in order to ensure that they are trustworthy."
                        +"<br /><br/>Any dangerous or illegal behavior is forbidden, for example: driving without a license, not insuring your car, driving while drunk etc. Inappropriate behavior is also forbidden; drivers and passengers must act in a respectful and considerate manner at all times."
                        +"<br /><br/> For security reasons, minors are not allowed to join Vgo, and if you are under 18 your account will be closed. If you are a parent seeking a ride for your child using your account, you must give your child a signed release form to present to the car owner."
                        +"<br />";
		// Closes the p, body and html elements opened when myData was started. Keeping this as its
		// own statement lets sections be added or removed above it without touching the wrapper.
		// Any new content must be appended before this line, or it would follow the closing tags
		// and the justified paragraph style would not apply to it.
		myData=myData+"</p></body></html>";
		// Looked up on rootView rather than through the activity, because the inflated view is not
		// yet part of the activity's hierarchy at this point. If fragment_rulebook has no view
		// with id webView2, the lookup returns null and the next line throws a
		// NullPointerException. A view of another type under that id fails the cast with a
		// ClassCastException.
		WebView wv = (WebView) rootView.findViewById(R.id.webView2);
		// loadDataWithBaseURL takes the markup as it is, whereas loadData expects characters such
		// as % and # to be percent-encoded, which would garble the percentages in the text. A null
		// base URL makes relative links resolve against about:blank, so the document cannot refer
		// to local assets by relative path. The null history URL likewise defaults to about:blank.
		// "text/html" and "utf-8" tell the WebView how to parse and decode the string.
		wv.loadDataWithBaseURL(null,String.format(html,myData),"text/html","utf-8",null);
		
		// Returned unattached; the fragment manager inserts it into container. The WebView already
		// holds the loaded document, so no further step is needed once the view is shown.
		return rootView;
	}

}
